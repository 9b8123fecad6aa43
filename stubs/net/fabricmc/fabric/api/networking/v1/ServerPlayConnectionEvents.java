package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Stand-in do Fabric API: a saída de um jogador, disparada enquanto ele ainda está na lista. */
public final class ServerPlayConnectionEvents {

    public static final Event<BiConsumer<class_3244, MinecraftServer>> DISCONNECT =
            new Event<>(ouvintes -> (conexao, s) -> ouvintes.forEach(o -> o.accept(conexao, s)));

    private ServerPlayConnectionEvents() {
    }
}
