/*
 * Runs one Block Shuffle match through static fields that every method shares, so only one match
 * exists at a time. iniciarJogo fills JOGADORES with the online players, gives each a target block
 * and starts the timer. aoTick runs on every server tick. It checks standing positions on each
 * tick, and on every 20th tick it sweeps out offline players, makes the half-time and
 * last-ten-seconds announcements, refreshes the boss bar and counts down one second. When time
 * runs out or every participant has finished, encerrarRodada removes the players who did not
 * finish. It then either calls proximaRodada, declares a winner or ends the match. sairDoJogo and
 * aoDesconectar remove players outside the tick and hand the outcome to avaliarRestantes.
 */
package net.melritix.blockshuffle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

/**
 * Logica principal do Block Shuffle: estados, jogadores, sorteio de blocos,
 * cronometro, deteccao de conclusao e transicao de rodadas. Tudo roda no
 * servidor, dentro do ciclo de tick (20 ticks por segundo).
 */
public final class GerenciadorJogo {

    /** Estado atual da partida. */
    private static EstadoJogo estado = EstadoJogo.AGUARDANDO;
    /** Numero da rodada em andamento (comeca em 1). */
    private static int rodada = 1;
    /** Jogadores participantes e seus dados. */
    private static final Map<UUID, DadosJogador> JOGADORES = new LinkedHashMap<>();

    // ---- Cronometro ----
    private static class_3213 barraChefe;
    /**
     * Seconds left in the round. It is shown first and decremented at the end of each one-second
     * step, and the round ends on the step that finds it at 0 or below.
     */
    private static int tempoRestante;
    /**
     * Length of the current round, taken from the configuration in iniciarCronometro. It is the
     * denominator of the boss bar progress and the reference for the half-time check.
     */
    private static int tempoTotalRodada;
    /**
     * Keeps the half-time announcement to once per round. iniciarCronometro and pararTudo set it
     * back to false.
     */
    private static boolean metadeAnunciada;
    /**
     * Last countdown second shown, or -1 when none is shown. While it holds a value from 1 to 10,
     * atualizarBarraDeAcao leaves the action bar alone so the countdown is not overwritten.
     */
    private static int ultimoSegundoAnunciado = -1;
    /**
     * Counts ticks from 0 to 20 so that the per-second logic in aoTick runs once every 20 ticks.
     */
    private static int contadorTicks;
    /** Quantos jogadores iniciaram a partida (para saber se houve disputa). */
    private static int jogadoresIniciais;

    /**
     * Only static members are used, so no instances are created.
     */
    private GerenciadorJogo() {
    }

    public static EstadoJogo getEstado() {
        return estado;
    }

    public static int getRodada() {
        return rodada;
    }

    /**
     * Returns the live map and not a copy, so changes a caller makes to it change the match
     * itself.
     */
    public static Map<UUID, DadosJogador> getJogadores() {
        return JOGADORES;
    }

    // ------------------------------------------------------------------
    // Inicio / limpeza da partida
    // ------------------------------------------------------------------

    /**
     * Inicia o jogo com todos os jogadores online. Cada jogador recebe um
     * bloco aleatorio e o cronometro da primeira rodada comeca.
     */
    public static void iniciarJogo(MinecraftServer servidor) {
        // The catalogue is rebuilt on every start attempt, including attempts rejected for too few
        // players.
        Configuracao cfg = Configuracao.get();
        CatalogoBlocos.construir(servidor.method_30002());

        // Snapshot of the players online now; only these join the match.
        List<class_3222> online = new ArrayList<>(servidor.method_3760().method_14571());
        // For example, with minimoJogadores at 2 and one player online, the message is broadcast,
        // estado becomes ENCERRADO and JOGADORES and the timer are left as they were.
        if (online.size() < cfg.minimoJogadores) {
            transmitir(servidor, class_2561
                    .method_43470("Jogadores insuficientes para iniciar o Block Shuffle. Mínimo necessário: "
                            + cfg.minimoJogadores)
                    .method_27692(class_124.field_1061));
            estado = EstadoJogo.ENCERRADO;
            return;
        }

        // Round and map are reset before blocks are drawn, so sortear sees round 1 and players
        // from an earlier match are gone.
        estado = EstadoJogo.EM_ANDAMENTO;
        rodada = 1;
        JOGADORES.clear();
        contadorTicks = 0;

        transmitir(servidor, class_2561.method_43470("🟢 Block Shuffle começou!")
                .method_27692(class_124.field_1060));

        for (class_3222 jogador : online) {
            // Null is passed because there is no previous target in the first round; proximaRodada
            // passes the previous block instead.
            class_2248 alvo = CatalogoBlocos.sortear(rodada, null);
            DadosJogador dados = new DadosJogador(jogador.method_5667(), alvo);
            JOGADORES.put(jogador.method_5667(), dados);
            jogador.method_7353(class_2561.method_43470("Seu bloco: ")
                    .method_27692(class_124.field_1054)
                    .method_10852(nomeBloco(alvo)), false);
            tocarSom(jogador, class_3417.field_14703, 1.0F, 1.0F);
        }

        // Recorded after every player is added. encerrarRodada uses it to tell a match that
        // started with 2 or more players (a lone finisher wins) from a solo match (the player
        // keeps playing).
        jogadoresIniciais = JOGADORES.size();
        // Started last so the new boss bar is shown to all the players just added.
        iniciarCronometro(servidor);
    }

    /** Encerra a partida e restaura o estado inicial. */
    public static void limpar() {
        // pararTudo clears the action bar by iterating JOGADORES, so it has to run before the map
        // is cleared, or no one's action bar would be cleared.
        pararTudo();
        estado = EstadoJogo.ENCERRADO;
        rodada = 1;
        JOGADORES.clear();
        jogadoresIniciais = 0;
    }

    // ------------------------------------------------------------------
    // Ciclo de tick
    // ------------------------------------------------------------------

    /**
     * Executa a cada tick do servidor (20 vezes por segundo). Verifica blocos
     * a cada tick e atualiza o cronometro uma vez por segundo.
     */
    public static void aoTick(MinecraftServer servidor) {
        if (estado != EstadoJogo.EM_ANDAMENTO) {
            return;
        }

        // This check runs every tick and can end the round, or the whole match, through
        // encerrarRodada. That is why the state is checked again right after. If a new round
        // started, the timer fields have already been reset.
        verificarBlocos(servidor);
        if (estado != EstadoJogo.EM_ANDAMENTO) {
            return;
        }

        // Example: the 20th call brings the counter to 20, so it returns to 0 and one second of
        // game time is processed.
        contadorTicks++;
        if (contadorTicks < 20) {
            return;
        }
        contadorTicks = 0;

        // Players who went offline without a disconnect event are swept out once per second. If
        // none remain, the match ends here.
        removerJogadoresOffline(servidor);
        if (JOGADORES.isEmpty()) {
            encerrarPartida(servidor, class_2561
                    .method_43470("Jogo encerrado - todos os jogadores saíram.")
                    .method_27692(class_124.field_1061));
            return;
        }

        // Aviso quando a metade do tempo e atingida (uma vez por rodada).
        if (!metadeAnunciada && tempoRestante <= tempoTotalRodada / 2) {
            // Fires on the first second in which tempoRestante is at most half the total, using
            // integer division. For a 300 s round that happens at 150, shown as 02:30.
            transmitir(servidor, class_2561.method_43470("⏳ Metade do tempo! ")
                    .method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(formatarTempo(tempoRestante))
                            .method_27692(class_124.field_1065))
                    .method_10852(class_2561.method_43470(" restantes.")
                            .method_27692(class_124.field_1054)));
            // Every current participant hears the sound, including those who have already
            // finished.
            for (UUID uuid : JOGADORES.keySet()) {
                class_3222 jogador = jogador(servidor, uuid);
                if (jogador != null) {
                    tocarSom(jogador, class_3417.field_14622.comp_349(), 1.0F, 1.0F);
                }
            }
            metadeAnunciada = true;
        }

        // Contagem regressiva dos ultimos 10 segundos (barra de acao + som subindo).
        if (tempoRestante >= 1 && tempoRestante <= 10) {
            // Each value from 10 down to 1 is announced once, even if this step were reached twice
            // with the same value.
            if (tempoRestante != ultimoSegundoAnunciado) {
                ultimoSegundoAnunciado = tempoRestante;
                // Iterates over a copy and skips players who have finished or are offline; only
                // the rest see the countdown.
                for (DadosJogador dados : new ArrayList<>(JOGADORES.values())) {
                    if (dados.isConcluido()) {
                        continue;
                    }
                    class_3222 jogador = jogador(servidor, dados.getUuid());
                    if (jogador == null) {
                        continue;
                    }
                    jogador.method_7353(class_2561.method_43470("⚠ ")
                            .method_27692(class_124.field_1061)
                            .method_10852(class_2561.method_43470(String.valueOf(tempoRestante))
                                    .method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470(" ⚠")
                                    .method_27692(class_124.field_1061)), true);
                    // The pitch rises as time runs out: at 10 s it is 0.5 + 1 × 0.1 = 0.6, and at
                    // 1 s it is 0.5 + 10 × 0.1 = 1.5.
                    float tom = 0.5F + ((11 - tempoRestante) * 0.1F);
                    tocarSom(jogador, class_3417.field_14793.comp_349(), 1.0F, tom);
                }
            }
        } else if (tempoRestante > 10 && ultimoSegundoAnunciado >= 1 && ultimoSegundoAnunciado <= 10) {
            // Libera para anuncios futuros de contagem.
            ultimoSegundoAnunciado = -1;
        }

        // The check comes before the decrement, so the step that shows 1 brings the value to 0 and
        // the next step ends the round. A 300 s round therefore runs through the steps 300 down to
        // 0.
        if (tempoRestante <= 0) {
            removerBarraChefe();
            encerrarRodada(servidor);
            return;
        }

        if (barraChefe != null) {
            atualizarJogadoresDaBarra(servidor);
            // Progress is clamped to the range 0 to 1. For example, 45 s left of 300 gives 0.15.
            barraChefe.method_5408(Math.max(0.0F, Math.min(1.0F, (float) tempoRestante / tempoTotalRodada)));
            // The title is rebuilt every second because it includes the formatted time left.
            barraChefe.method_5413(tituloBarra());
            // A cor da barra muda conforme o tempo restante (ate 30s, ate 60s, acima).
            if (tempoRestante <= 30) {
                barraChefe.method_5416(class_1259.class_1260.field_5784);
            } else if (tempoRestante <= 60) {
                barraChefe.method_5416(class_1259.class_1260.field_5782);
            } else {
                barraChefe.method_5416(class_1259.class_1260.field_5785);
            }
        }
        // Called after the countdown block, so ultimoSegundoAnunciado already holds the current
        // second when the last ten seconds begin.
        atualizarBarraDeAcao(servidor);
        // Decremented last, so every display in this step shows the value before the decrement.
        tempoRestante--;
    }

    /** Atualiza o lembrete permanente do bloco na barra de ação. */
    private static void atualizarBarraDeAcao(MinecraftServer servidor) {
        // Quando o cronometro esta nos ultimos 10s, a actionbar fica reservada
        // para os avisos.
        if (ultimoSegundoAnunciado >= 1 && ultimoSegundoAnunciado <= 10) {
            // The value stays between 1 and 10 until the timer is reset or tempoRestante goes
            // above 10 again, so the reminder is paused for the whole countdown.
            return;
        }
        // Players who are offline are skipped; finished players see the completion text and the
        // rest see their target block.
        for (Map.Entry<UUID, DadosJogador> entrada : new ArrayList<>(JOGADORES.entrySet())) {
            class_3222 jogador = jogador(servidor, entrada.getKey());
            if (jogador == null) {
                continue;
            }
            DadosJogador dados = entrada.getValue();
            if (dados.isConcluido()) {
                jogador.method_7353(class_2561.method_43470("✅ Concluído!")
                        .method_27692(class_124.field_1060), true);
            } else {
                jogador.method_7353(class_2561.method_43470("Procure: ")
                        .method_27692(class_124.field_1054)
                        .method_10852(nomeBloco(dados.getBlocoAlvo())), true);
            }
        }
    }

    /** Limpa a barra de ação de todos (usado ao encerrar a partida). */
    private static void limparBarraDeAcao() {
        // The server comes from BlockShuffleMod because limpar has none to pass in. If it is null,
        // nothing is cleared.
        MinecraftServer servidor = BlockShuffleMod.getServidor();
        if (servidor == null) {
            return;
        }
        for (UUID uuid : new ArrayList<>(JOGADORES.keySet())) {
            class_3222 jogador = jogador(servidor, uuid);
            if (jogador != null) {
                // Sending empty text with the true flag replaces the reminder that
                // atualizarBarraDeAcao keeps writing.
                jogador.method_7353(class_2561.method_43473(), true);
            }
        }
    }

    /** Detecta jogadores que ficaram em cima do bloco alvo. */
    private static void verificarBlocos(MinecraftServer servidor) {
        // The scan for "everyone finished" runs only on ticks where someone has just finished.
        boolean alguemConcluiu = false;
        for (DadosJogador dados : new ArrayList<>(JOGADORES.values())) {
            // Players who have already finished are skipped, so the completion message and sound
            // happen once per player per round.
            if (dados.isConcluido()) {
                continue;
            }
            class_3222 jogador = jogador(servidor, dados.getUuid());
            if (jogador == null) {
                continue;
            }
            if (estaEmCima(jogador, dados.getBlocoAlvo())) {
                dados.setConcluido(true);
                alguemConcluiu = true;
                jogador.method_7353(class_2561.method_43470("✅ Você está em cima do bloco pedido!")
                        .method_27692(class_124.field_1060), false);
                tocarSom(jogador, class_3417.field_19344, 1.0F, 1.0F);
            }
        }

        // An offline player still in the map is never marked as finished, so it prevents an early
        // end until the once-per-second sweep removes it.
        if (alguemConcluiu && !JOGADORES.isEmpty()) {
            boolean todosConcluiram = true;
            for (DadosJogador dados : JOGADORES.values()) {
                if (!dados.isConcluido()) {
                    todosConcluiram = false;
                    break;
                }
            }
            if (todosConcluiram) {
                // The bar is removed before encerrarRodada, and proximaRodada then creates a new
                // one through iniciarCronometro.
                removerBarraChefe();
                encerrarRodada(servidor);
            }
        }
    }

    /**
     * Verifica se o jogador esta em cima do bloco pedido, tanto se ele esta
     * dentro do bloco quanto se ele esta pisando em cima dele.
     */
    private static boolean estaEmCima(class_3222 jogador, class_2248 alvo) {
        // Blocks are compared by identity against the target. The player's own position is tried
        // first, then the position one below it (method_10074) in the player's world.
        if (jogador.method_25936().method_26204() == alvo) {
            return true;
        }
        class_2338 abaixo = jogador.method_24515().method_10074();
        return jogador.method_51469().method_8320(abaixo).method_26204() == alvo;
    }

    // ------------------------------------------------------------------
    // Encerramento de rodada e partida
    // ------------------------------------------------------------------

    /** Encerra a rodada atual, eliminando quem nao completou o desafio. */
    public static void encerrarRodada(MinecraftServer servidor) {
        // Failures are collected first and removed afterwards, so the map is not changed while it
        // is being iterated.
        List<DadosJogador> falharam = new ArrayList<>();
        for (DadosJogador dados : JOGADORES.values()) {
            if (!dados.isConcluido()) {
                falharam.add(dados);
            }
        }

        for (DadosJogador dados : falharam) {
            class_3222 jogador = jogador(servidor, dados.getUuid());
            if (jogador != null) {
                jogador.method_7353(class_2561.method_43470("Você falhou nesta rodada!")
                        .method_27692(class_124.field_1061), false);
                // Limpa a barra de acao do jogador eliminado.
                jogador.method_7353(class_2561.method_43473(), true);
            }
            // Offline players who failed are removed too; they just get no message.
            JOGADORES.remove(dados.getUuid());
        }

        if (JOGADORES.isEmpty()) {
            encerrarPartida(servidor, class_2561
                    .method_43470("Todos os jogadores falharam! Jogo encerrado.")
                    .method_27692(class_124.field_1061));
            return;
        }

        // With one player left there are three outcomes: finished in a match that started with 2
        // or more players wins, finished in a solo match moves to the next round, and not finished
        // ends the match.
        if (JOGADORES.size() == 1) {
            DadosJogador ultimo = JOGADORES.values().iterator().next();
            if (ultimo.isConcluido()) {
                if (jogadoresIniciais >= 2) {
                    anunciarVitoria(servidor, ultimo);
                } else {
                    proximaRodada(servidor);
                }
            } else {
                class_3222 jogador = jogador(servidor, ultimo.getUuid());
                if (jogador != null) {
                    jogador.method_7353(class_2561.method_43470("Você falhou! Tente de novo.")
                            .method_27692(class_124.field_1061), false);
                }
                encerrarPartida(servidor, null);
            }
            return;
        }

        // Two or more remain, and after the removals all of them finished, so play continues.
        proximaRodada(servidor);
    }

    /** Avanca para a proxima rodada, subindo o nivel de dificuldade. */
    public static void proximaRodada(MinecraftServer servidor) {
        // The round number is incremented first, so the announcement, the level and sortear all
        // use the new round.
        rodada++;
        int nivel = CatalogoBlocos.nivelDaRodada(rodada);
        transmitir(servidor, class_2561.method_43470("🔄 Rodada " + rodada)
                .method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470(" - Nível " + nivel + "/" + CatalogoBlocos.NIVEL_MAXIMO)
                        .method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("!")
                        .method_27692(class_124.field_1054)));

        // Every participant, online or not, gets its flag reset and a new block drawn with the
        // previous one passed to sortear. Only online players are told about it.
        for (DadosJogador dados : JOGADORES.values()) {
            dados.setConcluido(false);
            dados.setBlocoAlvo(CatalogoBlocos.sortear(rodada, dados.getBlocoAlvo()));
            class_3222 jogador = jogador(servidor, dados.getUuid());
            if (jogador == null) {
                continue;
            }
            jogador.method_7353(class_2561.method_43470("Novo bloco: ")
                    .method_27692(class_124.field_1060)
                    .method_10852(nomeBloco(dados.getBlocoAlvo())), false);
            tocarSom(jogador, class_3417.field_14703, 1.0F, 1.0F);
        }

        // Restarting the timer also sets the tick counter, the countdown marker and the half-time
        // flag back to their starting values.
        iniciarCronometro(servidor);
    }

    private static void anunciarVitoria(MinecraftServer servidor, DadosJogador vencedor) {
        class_3222 jogador = jogador(servidor, vencedor.getUuid());
        // The fallback name is used when the winner is not online.
        String nome = jogador != null ? jogador.method_5820() : "Alguém";
        transmitir(servidor, class_2561.method_43470("🏆 " + nome + " venceu o Block Shuffle!")
                .method_27692(class_124.field_1065));
        encerrarPartida(servidor, null);
    }

    /** Anuncia o motivo (se houver) e encerra a partida. */
    private static void encerrarPartida(MinecraftServer servidor, class_2561 motivo) {
        // The victory path and the solo-failure path pass null because they have already sent
        // their own messages.
        if (motivo != null) {
            transmitir(servidor, motivo);
        }
        // JOGADORES is not cleared here, so the last participants stay readable through
        // getJogadores until limpar or iniciarJogo clears them.
        estado = EstadoJogo.ENCERRADO;
        pararTudo();
    }

    // ------------------------------------------------------------------
    // Cronometro
    // ------------------------------------------------------------------

    private static void iniciarCronometro(MinecraftServer servidor) {
        Configuracao cfg = Configuracao.get();
        // Any previous bar is removed first, so at most one boss bar exists at a time.
        removerBarraChefe();
        metadeAnunciada = false;
        ultimoSegundoAnunciado = -1;
        contadorTicks = 0;
        // The configuration is read each round, so a changed round length applies from the next
        // round on.
        tempoTotalRodada = cfg.tempoRodadaSegundos;
        tempoRestante = tempoTotalRodada;

        // When the bar is turned off, barraChefe stays null and every bar update in aoTick and
        // atualizarJogadoresDaBarra is skipped.
        if (cfg.mostrarBarraDeChefe) {
            // The bar starts full and with the same colour the tick uses above 60 s.
            barraChefe = new class_3213(tituloBarra(), class_1259.class_1260.field_5785, class_1259.class_1261.field_5795);
            barraChefe.method_5408(1.0F);
            for (UUID uuid : JOGADORES.keySet()) {
                class_3222 jogador = jogador(servidor, uuid);
                if (jogador != null) {
                    barraChefe.method_14088(jogador);
                }
            }
        }
    }

    /**
     * Built from rodada and tempoRestante as they are when it is called, so iniciarCronometro must
     * set tempoRestante before creating the bar.
     */
    private static class_5250 tituloBarra() {
        return class_2561.method_43470("Rodada " + rodada)
                .method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470(" (Nível " + CatalogoBlocos.nivelDaRodada(rodada) + ")")
                        .method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(" - Tempo restante: ")
                        .method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(formatarTempo(tempoRestante))
                        .method_27692(class_124.field_1065));
    }

    private static void removerBarraChefe() {
        if (barraChefe != null) {
            // Called on the old bar before the reference is dropped, so viewers do not keep a bar
            // that is no longer updated.
            barraChefe.method_14094();
            barraChefe = null;
        }
    }

    /** Sincroniza os jogadores que veem a barra com os participantes atuais. */
    private static void atualizarJogadoresDaBarra(MinecraftServer servidor) {
        if (barraChefe == null) {
            return;
        }
        // Iterates over a copy of the viewers because viewers are removed inside the loop.
        // Eliminated or departed players lose the bar, then online participants who are missing it
        // get it.
        for (class_3222 jogador : new ArrayList<>(barraChefe.method_14092())) {
            if (!JOGADORES.containsKey(jogador.method_5667())) {
                barraChefe.method_14089(jogador);
            }
        }
        for (UUID uuid : JOGADORES.keySet()) {
            class_3222 jogador = jogador(servidor, uuid);
            if (jogador != null && !barraChefe.method_14092().contains(jogador)) {
                barraChefe.method_14088(jogador);
            }
        }
    }

    /** Zera o estado do cronometro, a barra de acao dos jogadores e a barra de chefe. */
    private static void pararTudo() {
        // Stops the timer and clears the displays, but leaves estado and JOGADORES unchanged;
        // callers set those themselves.
        removerBarraChefe();
        limparBarraDeAcao();
        tempoRestante = 0;
        ultimoSegundoAnunciado = -1;
        metadeAnunciada = false;
    }

    // ------------------------------------------------------------------
    // Desconexao de jogadores
    // ------------------------------------------------------------------

    /** Trata a saida de um jogador da partida em andamento. */
    public static void sairDoJogo(MinecraftServer servidor, UUID uuid) {
        // Ignored unless a match is running.
        if (estado != EstadoJogo.EM_ANDAMENTO) {
            return;
        }
        // The player is looked up before the removal, so the name and the bar removal can still
        // use it. It may be null if the player is offline.
        class_3222 jogador = jogador(servidor, uuid);
        // A player who is not a participant causes no change.
        if (JOGADORES.remove(uuid) == null) {
            return;
        }
        if (barraChefe != null && jogador != null) {
            barraChefe.method_14089(jogador);
        }
        if (jogador != null) {
            // Limpa o lembrete ao sair.
            jogador.method_7353(class_2561.method_43473(), true);
        }
        String nome = jogador != null ? jogador.method_5820() : "Alguém";
        transmitir(servidor, class_2561.method_43470(nome + " saiu desta partida de Block Shuffle.")
                .method_27692(class_124.field_1054));
        // Passes the departing player's name to avaliarRestantes, which decides whether the match
        // ends, has a winner or continues.
        avaliarRestantes(servidor, nome, "saiu do jogo");
    }

    /** Trata a desconexao com a partida em andamento. */
    public static void aoDesconectar(MinecraftServer servidor, UUID uuid, String nome) {
        // Same flow as sairDoJogo, but the name is passed in because the player may no longer be
        // found through the player list.
        if (estado != EstadoJogo.EM_ANDAMENTO) {
            return;
        }
        if (JOGADORES.remove(uuid) == null) {
            return;
        }
        // Resyncs the whole bar instead of removing one viewer, because the disconnecting player
        // object is not looked up here.
        atualizarJogadoresDaBarra(servidor);
        transmitir(servidor, class_2561.method_43470(nome + " desconectou da partida.")
                .method_27692(class_124.field_1054));
        avaliarRestantes(servidor, nome, "desconectou");
    }

    private static void avaliarRestantes(MinecraftServer servidor, String nome, String acao) {
        // If one player is left, that player wins at once, whether or not they finished the round
        // and whatever jogadoresIniciais is. For example, if 2 of 3 players leave, the third is
        // announced as the winner.
        if (JOGADORES.isEmpty()) {
            encerrarPartida(servidor, class_2561.method_43470("Jogo encerrado - nenhum jogador restante.")
                    .method_27692(class_124.field_1061));
        } else if (JOGADORES.size() == 1) {
            DadosJogador ultimo = JOGADORES.values().iterator().next();
            class_3222 jogador = jogador(servidor, ultimo.getUuid());
            if (jogador != null) {
                jogador.method_7353(class_2561.method_43470("Você é o último jogador restante!")
                        .method_27692(class_124.field_1060), false);
            }
            anunciarVitoria(servidor, ultimo);
        } else {
            transmitir(servidor, class_2561.method_43470(nome + " " + acao + ". "
                    + JOGADORES.size() + " jogadores restantes.")
                    .method_27692(class_124.field_1054));
        }
    }

    /** Remove do conjunto quem ja nao esta online (rede de seguranca). */
    private static void removerJogadoresOffline(MinecraftServer servidor) {
        // UUIDs are collected first and removed afterwards, so the key set is not changed while it
        // is being iterated.
        List<UUID> offline = new ArrayList<>();
        for (UUID uuid : JOGADORES.keySet()) {
            if (jogador(servidor, uuid) == null) {
                offline.add(uuid);
            }
        }
        if (offline.isEmpty()) {
            return;
        }
        offline.forEach(JOGADORES::remove);
        // The bar is resynced only when someone was removed.
        atualizarJogadoresDaBarra(servidor);
    }

    // ------------------------------------------------------------------
    // Utilitarios estaticos
    // ------------------------------------------------------------------

    private static class_3222 jogador(MinecraftServer servidor, UUID uuid) {
        // Every caller treats a null result as the player being offline.
        return servidor.method_3760().method_14602(uuid);
    }

    private static void transmitir(MinecraftServer servidor, class_2561 mensagem) {
        servidor.method_3760().method_43514(mensagem, false);
    }

    private static void tocarSom(class_3222 jogador, class_3414 som, float volume, float tom) {
        jogador.method_17356(som, class_3419.field_15250, volume, tom);
    }

    /** Monta o componente do nome de um bloco (em dourado). */
    public static class_5250 nomeBloco(class_2248 bloco) {
        return bloco.method_9518().method_27661()
                .method_27692(class_124.field_1065);
    }

    /** Formata segundos no padrao MM:SS. */
    public static String formatarTempo(int segundos) {
        // Minutes are not capped. For example, 125 gives "02:05" and 6000 gives "100:00".
        return String.format("%02d:%02d", segundos / 60, segundos % 60);
    }
}
