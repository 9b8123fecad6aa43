package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in do Minecraft: um texto que pode ser alterado; toString dá a string simples. */
public class class_5250 implements class_2561 {

    private final String texto;
    private final List<class_2561> partes = new ArrayList<>();
    private class_124 cor;

    class_5250(String texto) {
        this.texto = texto;
    }

    /** Define a cor e devolve este texto. */
    public class_5250 method_27692(class_124 cor) {
        this.cor = cor;
        return this;
    }

    /** Acrescenta um texto depois deste e devolve este texto. */
    public class_5250 method_10852(class_2561 parte) {
        partes.add(parte);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copia = new class_5250(texto).method_27692(cor);
        copia.partes.addAll(partes);
        return copia;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(texto);
        partes.forEach(sb::append);
        return sb.toString();
    }
}
