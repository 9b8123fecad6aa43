package net.minecraft;

/** Stand-in do Minecraft: uma entrada de registro que guarda um valor. */
public record class_6880<T>(T comp_349) {
}
