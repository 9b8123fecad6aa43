package net.melritix.blockshuffle;

/**
 * Fases possiveis da partida.
 */
public enum EstadoJogo {
    /** Partida ainda nao iniciada. */
    AGUARDANDO,
    /** Partida em andamento. */
    EM_ANDAMENTO,
    /** Partida encerrada. */
    ENCERRADO
}
