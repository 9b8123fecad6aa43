package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

/** Stand-in do Brigadier: guarda a árvore de comandos e executa linhas. */
public class CommandDispatcher<S> {

    private final LiteralCommandNode<S> raiz = new LiteralCommandNode<>("", null, origem -> true, null);

    /** Acrescenta o nó montado sob a raiz e o devolve. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> comando) {
        LiteralCommandNode<S> no = comando.build();
        raiz.addChild(no);
        return no;
    }

    /** Executa uma linha (palavras separadas por espaços, sem barra) e devolve o resultado do comando. */
    public int execute(String linha, S origem) throws CommandSyntaxException {
        LiteralCommandNode<S> no = raiz;
        for (String palavra : linha.trim().split(" +")) {
            LiteralCommandNode<S> filho = no.filho(palavra, origem);
            if (filho == null) {
                throw new CommandSyntaxException("Comando desconhecido: " + palavra);
            }
            no = filho;
        }
        if (no.getCommand() == null) {
            throw new CommandSyntaxException("Comando incompleto: " + linha.trim());
        }
        return no.getCommand().run(new CommandContext<>(origem));
    }
}
