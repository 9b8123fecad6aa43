package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in do Brigadier: o que um comando executa. */
@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> contexto);
}
