package com.mojang.brigadier.exceptions;

/** Stand-in do Brigadier: uma linha de comando que não pôde ser executada. */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String mensagem) {
        super(mensagem);
    }
}
