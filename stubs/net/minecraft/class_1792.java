package net.minecraft;

/** Stand-in do Minecraft: um item, só identidade. */
public class class_1792 {
}
