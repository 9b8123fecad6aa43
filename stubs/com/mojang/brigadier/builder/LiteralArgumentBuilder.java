/*
 * Builds the node and its children recursively; unlike Brigadier, which throws when a builder has
 * both children and a redirect, this stub allows both.
 */
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.LiteralCommandNode;

/** Stand-in do Brigadier: monta um nó literal. */
public class LiteralArgumentBuilder<S> {

    private final String literal;
    private final List<LiteralArgumentBuilder<S>> filhos = new ArrayList<>();
    private Command<S> comando;
    private Predicate<S> requisito = origem -> true;
    private LiteralCommandNode<S> redirecionamento;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String nome) {
        return new LiteralArgumentBuilder<>(nome);
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> filho) {
        filhos.add(filho);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> comando) {
        this.comando = comando;
        return this;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requisito) {
        this.requisito = requisito;
        return this;
    }

    public LiteralArgumentBuilder<S> redirect(LiteralCommandNode<S> destino) {
        this.redirecionamento = destino;
        return this;
    }

    public LiteralCommandNode<S> build() {
        LiteralCommandNode<S> no = new LiteralCommandNode<>(literal, comando, requisito, redirecionamento);
        filhos.forEach(filho -> no.addChild(filho.build()));
        return no;
    }
}
