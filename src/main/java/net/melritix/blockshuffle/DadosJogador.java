package net.melritix.blockshuffle;

import java.util.UUID;

import net.minecraft.class_2248;

/**
 * Dados mantidos por jogador durante uma partida: qual bloco ele precisa
 * encontrar e se ja o localizou nesta rodada.
 */
public class DadosJogador {

    private final UUID uuid;
    private class_2248 blocoAlvo;
    private boolean concluido;

    public DadosJogador(UUID uuid, class_2248 blocoAlvo) {
        this.uuid = uuid;
        this.blocoAlvo = blocoAlvo;
        this.concluido = false;
    }

    /**
     * The UUID is the key this object is stored under in the game's player map, so it never
     * changes after construction.
     */
    public UUID getUuid() {
        return uuid;
    }

    public class_2248 getBlocoAlvo() {
        return blocoAlvo;
    }

    public void setBlocoAlvo(class_2248 blocoAlvo) {
        this.blocoAlvo = blocoAlvo;
    }

    /**
     * Starts false and is reset to false at the start of every new round.
     */
    public boolean isConcluido() {
        return concluido;
    }

    public void setConcluido(boolean concluido) {
        this.concluido = concluido;
    }
}
