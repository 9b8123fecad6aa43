package net.minecraft;

/** Stand-in do Minecraft: um texto de chat. */
public interface class_2561 {

    /** Um texto novo, que pode ser alterado, com a string dada. */
    static class_5250 method_43470(String texto) {
        return new class_5250(texto);
    }

    /** Um texto vazio. */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** Uma cópia que pode ser alterada sem mexer no original. */
    class_5250 method_27661();
}
