package net.minecraft;

/** Stand-in do Minecraft: os blocos que o mod nomeia. */
public final class class_2246 {

    /** Ar. */
    public static final class_2248 field_10124 = class_7923.field_41175.buscar("air");
    /** Pedra. */
    public static final class_2248 field_10340 = class_7923.field_41175.buscar("stone");

    private class_2246() {
    }
}
