package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** Stand-in do Fabric API: o fim de cada tick do servidor. */
public final class ServerTickEvents {

    public static final Event<Consumer<MinecraftServer>> END_SERVER_TICK =
            new Event<>(ouvintes -> s -> ouvintes.forEach(o -> o.accept(s)));

    private ServerTickEvents() {
    }
}
