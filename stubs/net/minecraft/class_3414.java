package net.minecraft;

/** Stand-in do Minecraft: um evento de som com id. */
public record class_3414(String id) {
}
