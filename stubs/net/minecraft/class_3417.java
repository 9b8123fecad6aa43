package net.minecraft;

/** Stand-in do Minecraft: os sons que o mod toca, cada um com seu id. */
public final class class_3417 {

    public static final class_3414 field_14703 = new class_3414("minecraft:som_14703");
    public static final class_3414 field_19344 = new class_3414("minecraft:som_19344");
    public static final class_6880<class_3414> field_14622 = new class_6880<>(new class_3414("minecraft:som_14622"));
    public static final class_6880<class_3414> field_14793 = new class_6880<>(new class_3414("minecraft:som_14793"));

    private class_3417() {
    }
}
