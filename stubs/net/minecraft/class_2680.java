package net.minecraft;

/** Stand-in do Minecraft: um estado de bloco. */
public class class_2680 {

    private final class_2248 bloco;

    class_2680(class_2248 bloco) {
        this.bloco = bloco;
    }

    public class_2248 method_26204() {
        return bloco;
    }

    /** A forma de colisão do bloco nessa posição. */
    public class_265 method_26220(class_1922 mundo, class_2338 posicao) {
        return bloco.temColisao ? class_265.CHEIA : class_265.VAZIA;
    }
}
