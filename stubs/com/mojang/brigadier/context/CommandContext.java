package com.mojang.brigadier.context;

/** Stand-in do Brigadier: o contexto de uma execução. */
public class CommandContext<S> {

    private final S origem;

    public CommandContext(S origem) {
        this.origem = origem;
    }

    public S getSource() {
        return origem;
    }
}
