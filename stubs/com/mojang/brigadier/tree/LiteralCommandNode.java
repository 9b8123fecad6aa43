package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

/** Stand-in do Brigadier: um nó literal da árvore de comandos. */
public class LiteralCommandNode<S> {

    private final String literal;
    private final Command<S> comando;
    private final Predicate<S> requisito;
    private final LiteralCommandNode<S> redirecionamento;
    private final Map<String, LiteralCommandNode<S>> filhos = new LinkedHashMap<>();

    public LiteralCommandNode(String literal, Command<S> comando, Predicate<S> requisito,
            LiteralCommandNode<S> redirecionamento) {
        this.literal = literal;
        this.comando = comando;
        this.requisito = requisito;
        this.redirecionamento = redirecionamento;
    }

    public Command<S> getCommand() {
        return comando;
    }

    public void addChild(LiteralCommandNode<S> filho) {
        filhos.put(filho.literal, filho);
    }

    /**
     * O filho com essa palavra que a origem pode usar, ou null. Depois de um nó que redireciona,
     * as palavras seguem nos filhos do destino.
     */
    public LiteralCommandNode<S> filho(String palavra, S origem) {
        if (redirecionamento != null) {
            return redirecionamento.filho(palavra, origem);
        }
        LiteralCommandNode<S> filho = filhos.get(palavra);
        return filho != null && filho.requisito.test(origem) ? filho : null;
    }
}
