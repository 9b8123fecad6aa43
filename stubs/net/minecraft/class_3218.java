package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in do Minecraft: um mundo, com os blocos colocados nele; ar no resto. */
public class class_3218 implements class_1922 {

    private final Map<class_2338, class_2680> blocos = new HashMap<>();

    /** O estado na posição. */
    public class_2680 method_8320(class_2338 posicao) {
        return blocos.getOrDefault(posicao, class_2246.field_10124.method_9564());
    }

    /** Coloca um bloco na posição. */
    public void colocar(class_2338 posicao, class_2248 bloco) {
        blocos.put(posicao, bloco.method_9564());
    }
}
