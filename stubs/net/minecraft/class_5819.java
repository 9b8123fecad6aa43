package net.minecraft;

import java.util.Random;

/** Stand-in do Minecraft: uma fonte de números aleatórios. */
public class class_5819 {

    private final Random aleatorio = new Random();

    public static class_5819 method_43047() {
        return new class_5819();
    }

    /** Um número de 0 a n - 1. */
    public int method_43048(int n) {
        return aleatorio.nextInt(n);
    }
}
