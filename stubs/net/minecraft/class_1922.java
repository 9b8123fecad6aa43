package net.minecraft;

/** Stand-in do Minecraft: algo de onde se leem blocos. */
public interface class_1922 {
}
