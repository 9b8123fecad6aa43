/*
 * Drives the console server through command lines and checks what it prints for joining, starting,
 * standing on blocks, ticking, leaving and stopping. The mod is loaded once with 5-second rounds;
 * every test gets a fresh console and ends with stop, and the configuration is reread from that
 * file before each test, so edits such as setting minimoJogadores to 1 last for one test only. A
 * player name in front of a command runs it as that player; without one it runs as the console.
 */
package net.melritix.blockshuffle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Os comandos e as rodadas, com rodadas de 5 segundos (120 ticks até o fim). */
class JogoTest extends TesteComServidor {

    @BeforeAll
    static void carregarMod() throws Exception {
        carregar("{\"tempoRodadaSegundos\": 5}");
    }

    // ---- Um teste por tarefa ----

    @Test
    void blockshuffleMostraOUsoEBsChegaAosMesmosComandos() {
        assertTrue(rodar("/blockshuffle").contains("Uso: /bs <iniciar|sair|ajuda|sobre>"));
        // The /bs alias must give output identical to /blockshuffle, both for the usage text and
        // for sobre.
        assertEquals(rodar("/blockshuffle"), rodar("/bs"));
        assertEquals(rodar("/blockshuffle sobre"), rodar("/bs sobre"));
    }

    @Test
    void iniciarDaUmBlocoEUmaBarraACadaJogador() {
        String saida = rodar("join Ana", "join Bia", "/bs iniciar", "look Ana", "look Bia");
        assertTrue(bloco(saida, "Ana") != null && bloco(saida, "Bia") != null, saida);
        // Counting by split works because println leaves a newline after each match, so the last
        // piece is never an empty trailing string that split would drop; 2 means one bar per
        // player.
        assertEquals(2, saida.split("Barra de chefe: Rodada 1 \\(Nível 1\\) - Tempo restante: 00:05 \\| 100% \\| verde").length - 1);
    }

    @Test
    void rodadaAcabaCedoComTodosNoBlocoEEliminaQuemFalhaNoTempo() {
        String saida = rodar("join Ana", "join Bia", "/bs iniciar");
        // Both players stand on the block each was given, and a single tick is expected to end
        // round 1 early.
        saida = rodar("stand Ana " + bloco(saida, "Ana"), "stand Bia " + bloco(saida, "Bia"), "tick");
        assertTrue(saida.contains("[Ana] ✅ Você está em cima do bloco pedido!"));
        assertTrue(saida.contains("[Servidor] 🔄 Rodada 2 - Nível 1/6!"));

        // bloco takes the last block named in the previous output, which is Ana's round 2 block;
        // Bia stands nowhere, so after 120 ticks she fails and Ana is the last one left.
        saida = rodar("stand Ana " + bloco(saida, "Ana"), "tick 120");
        assertTrue(saida.contains("[Bia] Você falhou nesta rodada!"));
        assertTrue(saida.contains("[Servidor] 🏆 Ana venceu o Block Shuffle!"));
    }

    @Test
    void sairDeixaOUltimoVencer() {
        String saida = rodar("join Ana", "join Bia", "/bs iniciar", "Ana /bs sair");
        assertTrue(saida.contains("[Servidor] Ana saiu desta partida de Block Shuffle."));
        assertTrue(saida.contains("[Servidor] 🏆 Bia venceu o Block Shuffle!"));
    }

    @Test
    void pararPeloConsoleEncerraELimpaAsBarras() {
        rodar("join Ana", "join Bia", "/bs iniciar");
        String saida = rodar("/bs parar", "look Ana");
        assertTrue(saida.contains("[Servidor] Jogo encerrado por um administrador."));
        assertFalse(saida.contains("Barra de chefe"));
    }

    @Test
    void ajudaListaOsComandos() {
        String saida = rodar("/bs ajuda");
        assertTrue(saida.contains("Ajuda do Block Shuffle"));
        assertTrue(saida.contains("/bs recarregar - Recarrega a configuração (administrador)"));
    }

    @Test
    void sobreMostraAVersao() {
        assertTrue(rodar("/bs sobre").contains("Block Shuffle Mokey 1.0.0 para Minecraft 1.21.8"));
    }

    @Test
    void jogadorQueSaiDoServidorDeixaOOutroVencer() {
        String saida = rodar("join Ana", "join Bia", "/bs iniciar", "leave Ana");
        assertTrue(saida.contains("[Servidor] Ana desconectou da partida."));
        assertTrue(saida.contains("[Servidor] 🏆 Bia venceu o Block Shuffle!"));
    }

    @Test
    void pararOServidorLimpaAPartida() {
        // The console is stopped here and again by the harness after the test.
        rodar("join Ana", "join Bia", "/bs iniciar", "stop");
        assertEquals(EstadoJogo.ENCERRADO, GerenciadorJogo.getEstado());
        assertTrue(GerenciadorJogo.getJogadores().isEmpty());
        assertFalse(rodar("look Ana").contains("Barra de chefe"));
    }

    // ---- Regras e caminhos de erro ----

    @Test
    void iniciarRecusadoComPoucosJogadoresOuJogoEmAndamento() {
        assertTrue(rodar("join Ana", "/bs iniciar").contains("Mínimo necessário: 2"));
        assertEquals(EstadoJogo.ENCERRADO, GerenciadorJogo.getEstado());
        rodar("join Bia", "/bs iniciar");
        assertTrue(rodar("/bs iniciar").contains("O jogo já está em andamento!"));
    }

    @Test
    void sairRecusadoParaConsoleSemJogoOuQuemNaoEstaNele() {
        assertTrue(rodar("join Ana", "Ana /bs sair").contains("[Ana] Nenhum jogo em andamento!"));
        rodar("join Bia", "/bs iniciar", "join Caio");
        assertTrue(rodar("/bs sair").contains("Só jogadores podem sair do jogo!"));
        assertTrue(rodar("Caio /bs sair").contains("[Caio] Você não está no jogo!"));
    }

    @Test
    void pararERecarregarRecusadosAbaixoDoNivelDois() {
        rodar("join Ana", "join Bia", "/bs iniciar");
        // A player source has level 0, so the requirement hides parar and recarregar and the word
        // is reported as unknown rather than refused.
        assertTrue(rodar("Ana /bs parar").contains("[Ana] Comando desconhecido: parar"));
        assertTrue(rodar("Ana /blockshuffle recarregar").contains("[Ana] Comando desconhecido: recarregar"));
        assertEquals(EstadoJogo.EM_ANDAMENTO, GerenciadorJogo.getEstado());
    }

    @Test
    void partidaSoloSegueAposVencerERodadaSemNinguemEncerra() {
        Configuracao.get().minimoJogadores = 1;
        String saida = rodar("join Ana", "/bs iniciar");
        saida = rodar("stand Ana " + bloco(saida, "Ana"), "tick");
        assertTrue(saida.contains("[Servidor] 🔄 Rodada 2"));
        assertFalse(saida.contains("venceu"));
        assertTrue(rodar("tick 120").contains("[Servidor] Todos os jogadores falharam! Jogo encerrado."));
    }

    @Test
    void metadeDoTempoContagemRegressivaECoresDaBarra() {
        // 70-second rounds make every check a round number: after the first 20 ticks the bar is
        // full; 200 more ticks (10 s) leave 60/70, about 86%; 500 more (25 s) reach the half at 35
        // s; 100 more leave 30/70, about 43%.
        Configuracao.get().tempoRodadaSegundos = 70;
        rodar("join Ana", "join Bia", "/bs iniciar");
        assertTrue(rodar("tick 20", "look Ana").contains("Tempo restante: 01:10 | 100% | verde"));
        assertTrue(rodar("tick 200", "look Ana").contains("Tempo restante: 01:00 | 86% | amarela"));
        assertTrue(rodar("tick 500").contains("[Servidor] ⏳ Metade do tempo! 00:35 restantes."));
        assertTrue(rodar("tick 100", "look Ana").contains("Tempo restante: 00:30 | 43% | vermelha"));

        String saida = rodar("tick 600");
        // Both countdown warnings must appear, each followed at once by a sound at its own pitch,
        // with the 10 warning before the 1.
        int dez = saida.indexOf("[Ana ▮] ⚠ 10 ⚠\n[Ana ♪] minecraft:som_14793 0.6");
        int um = saida.indexOf("[Ana ▮] ⚠ 1 ⚠\n[Ana ♪] minecraft:som_14793 1.5");
        assertTrue(dez >= 0 && um > dez, saida);
    }
}
