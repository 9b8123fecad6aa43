package net.minecraft.server;

import net.minecraft.class_3218;
import net.minecraft.class_3324;

/** Stand-in do Minecraft: o servidor, com a lista de jogadores e o mundo principal. */
public class MinecraftServer {

    private final class_3324 jogadores = new class_3324();
    private final class_3218 mundo = new class_3218();

    /** A lista de jogadores. */
    public class_3324 method_3760() {
        return jogadores;
    }

    /** O mundo principal. */
    public class_3218 method_30002() {
        return mundo;
    }
}
