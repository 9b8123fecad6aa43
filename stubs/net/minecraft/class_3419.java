package net.minecraft;

/** Stand-in do Minecraft: a categoria de som que o mod usa. */
public enum class_3419 {
    field_15250
}
