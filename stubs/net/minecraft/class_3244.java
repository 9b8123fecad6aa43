package net.minecraft;

/** Stand-in do Minecraft: a conexão de um jogador. */
public class class_3244 {

    private final class_3222 jogador;

    public class_3244(class_3222 jogador) {
        this.jogador = jogador;
    }

    public class_3222 method_32311() {
        return jogador;
    }
}
