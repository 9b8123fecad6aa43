/*
 * Fabric gives these events their own listener interfaces, not Consumer.
 */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** Stand-in do Fabric API: início e parada do servidor. */
public final class ServerLifecycleEvents {

    public static final Event<Consumer<MinecraftServer>> SERVER_STARTED =
            new Event<>(ouvintes -> s -> ouvintes.forEach(o -> o.accept(s)));
    public static final Event<Consumer<MinecraftServer>> SERVER_STOPPING =
            new Event<>(ouvintes -> s -> ouvintes.forEach(o -> o.accept(s)));

    private ServerLifecycleEvents() {
    }
}
