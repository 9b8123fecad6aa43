package net.minecraft;

/** Stand-in do Minecraft: uma forma de colisão, cheia ou vazia. */
public final class class_265 {

    static final class_265 CHEIA = new class_265(false);
    static final class_265 VAZIA = new class_265(true);

    private final boolean vazia;

    private class_265(boolean vazia) {
        this.vazia = vazia;
    }

    /** Verdadeiro quando o bloco não tem colisão. */
    public boolean method_1110() {
        return vazia;
    }
}
