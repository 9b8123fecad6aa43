package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in do Minecraft: uma barra de chefe mostrada a jogadores. */
public class class_3213 extends class_1259 {

    private final Set<class_3222> jogadores = new LinkedHashSet<>();
    private class_2561 titulo;
    private class_1260 cor;
    private float preenchimento = 1.0F;

    public class_3213(class_2561 titulo, class_1260 cor, class_1261 estilo) {
        this.titulo = titulo;
        this.cor = cor;
    }

    /** Preenchimento de 0 a 1. */
    public void method_5408(float preenchimento) {
        this.preenchimento = preenchimento;
    }

    public void method_5413(class_2561 titulo) {
        this.titulo = titulo;
    }

    public void method_5416(class_1260 cor) {
        this.cor = cor;
    }

    /** Mostra a barra ao jogador. */
    public void method_14088(class_3222 jogador) {
        jogadores.add(jogador);
        jogador.barras.add(this);
    }

    /** Esconde a barra do jogador. */
    public void method_14089(class_3222 jogador) {
        jogadores.remove(jogador);
        jogador.barras.remove(this);
    }

    /** Os jogadores que veem a barra. */
    public Collection<class_3222> method_14092() {
        return jogadores;
    }

    /** Esconde a barra de todos. */
    public void method_14094() {
        new ArrayList<>(jogadores).forEach(this::method_14089);
    }

    @Override
    public String toString() {
        return titulo + " | " + Math.round(preenchimento * 100) + "% | " + cor;
    }
}
