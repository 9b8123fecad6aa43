package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

/** Stand-in do Fabric API: o registro de comandos num despachante novo. */
@FunctionalInterface
public interface CommandRegistrationCallback {

    Event<CommandRegistrationCallback> EVENT = new Event<>(ouvintes -> (despachante, registros, ambiente) ->
            ouvintes.forEach(o -> o.register(despachante, registros, ambiente)));

    /** O acesso aos registros e o ambiente não têm stand-in: o console passa null. */
    void register(CommandDispatcher<class_2168> despachante, Object registros, Object ambiente);
}
