package net.minecraft;

/** Stand-in do Minecraft: as cores de texto que o mod usa. */
public enum class_124 {
    /** Vermelho. */
    field_1061,
    /** Verde. */
    field_1060,
    /** Amarelo. */
    field_1054,
    /** Dourado. */
    field_1065,
    /** Cinza. */
    field_1080
}
