package net.minecraft;

/** Stand-in do Minecraft: a posição x, y, z de um bloco. */
public record class_2338(int x, int y, int z) {

    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    /** A posição logo abaixo. */
    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }
}
