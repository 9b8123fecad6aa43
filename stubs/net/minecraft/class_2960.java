package net.minecraft;

/** Stand-in do Minecraft: um id {@code namespace:caminho}. */
public record class_2960(String namespace, String caminho) {

    public String method_12832() {
        return caminho;
    }

    @Override
    public String toString() {
        return namespace + ":" + caminho;
    }
}
