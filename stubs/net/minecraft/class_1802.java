package net.minecraft;

/** Stand-in do Minecraft: os itens que o mod usa. */
public final class class_1802 {

    /** O item vazio. */
    public static final class_1792 field_8162 = new class_1792();

    private class_1802() {
    }
}
