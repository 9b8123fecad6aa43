package net.minecraft;

/** Stand-in do Minecraft: um tipo de bloco, com ou sem item e forma de colisão. */
public class class_2248 {

    final String caminho;
    private final class_1792 item;
    final boolean temColisao;
    private final class_2680 estado = new class_2680(this);

    class_2248(String caminho, boolean temItem, boolean temColisao) {
        this.caminho = caminho;
        this.item = temItem ? new class_1792() : class_1802.field_8162;
        this.temColisao = temColisao;
    }

    /** O item do bloco, ou o item vazio quando não tem. */
    public class_1792 method_8389() {
        return item;
    }

    /** O estado padrão. */
    public class_2680 method_9564() {
        return estado;
    }

    /** O nome: a chave que o cliente traduziria. */
    public class_5250 method_9518() {
        return class_2561.method_43470("block.minecraft." + caminho);
    }
}
