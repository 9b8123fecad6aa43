package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

/** Stand-in do Minecraft: ajuda para montar comandos. */
public final class class_2170 {

    private class_2170() {
    }

    /** Um construtor de literal do Brigadier para origens {@link class_2168}. */
    public static LiteralArgumentBuilder<class_2168> method_9247(String nome) {
        return LiteralArgumentBuilder.literal(nome);
    }
}
