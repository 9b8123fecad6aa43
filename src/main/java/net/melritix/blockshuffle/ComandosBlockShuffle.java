/*
 * Builds the command tree for the game and registers it under two names, blockshuffle and a bs
 * redirect to it. Each leaf hands off to a small executor that checks the game state through
 * GerenciadorJogo before acting, reports refusals in red to the caller, and returns 0 when it
 * refused or 1 when it acted. The reload executor also rebuilds the block catalog, so
 * configuration and catalog stay in step. The help and about pages are plain text assembled line
 * by line through two shared helpers.
 */
package net.melritix.blockshuffle;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Registro dos comandos do jogo.
 *
 * <ul>
 *   <li>{@code /bs} ou {@code /blockshuffle} — árvore completa de comandos</li>
 *   <li>{@code /bs iniciar} — começa a partida</li>
 *   <li>{@code /bs sair} — sai da partida</li>
 *   <li>{@code /bs parar} — encerra a partida (admin)</li>
 *   <li>{@code /bs recarregar} — recarrega a configuração (admin)</li>
 *   <li>{@code /bs ajuda} / {@code /bs sobre} — informações</li>
 * </ul>
 */
public final class ComandosBlockShuffle {

    private ComandosBlockShuffle() {}

    /**
     * Registration happens inside the command callback, so the tree is built whenever the
     * dispatcher asks for commands rather than once at mod start.
     */
    public static void registrar() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LiteralCommandNode<class_2168> raiz = registrarArvore(dispatcher);
            // /bs redirects to the blockshuffle root, so every subcommand and its permission check
            // works under both names; /bs alone runs the root's usage message.
            dispatcher.register(class_2170.method_9247("bs").executes(raiz.getCommand()).redirect(raiz));
        });
    }

    /** Monta a árvore {@code /blockshuffle} e devolve o nó raiz. */
    private static LiteralCommandNode<class_2168> registrarArvore(CommandDispatcher<class_2168> dispatcher) {
        // dispatcher.register returns the built root node, which registrar needs as the redirect
        // target for bs. The parar and recarregar branches carry a requires check with level 2, so
        // sources failing it cannot run them under either name.
        return dispatcher.register(class_2170.method_9247("blockshuffle")
                // /blockshuffle sozinho → mensagem de uso
                .executes(ctx -> {
                    uso(ctx.getSource());
                    return 1;
                })
                // /blockshuffle iniciar
                .then(class_2170.method_9247("iniciar")
                        .executes(ctx -> iniciar(ctx.getSource())))
                // /blockshuffle sair
                .then(class_2170.method_9247("sair")
                        .executes(ctx -> sair(ctx.getSource())))
                // /blockshuffle parar (admin)
                .then(class_2170.method_9247("parar")
                        .requires(origem -> origem.method_9259(2))
                        .executes(ctx -> parar(ctx.getSource())))
                // /blockshuffle recarregar (admin)
                .then(class_2170.method_9247("recarregar")
                        .requires(origem -> origem.method_9259(2))
                        .executes(ctx -> recarregar(ctx.getSource())))
                // /blockshuffle ajuda
                .then(class_2170.method_9247("ajuda")
                        .executes(ctx -> {
                            ajuda(ctx.getSource());
                            return 1;
                        }))
                // /blockshuffle sobre
                .then(class_2170.method_9247("sobre")
                        .executes(ctx -> {
                            sobre(ctx.getSource());
                            return 1;
                        })));
    }

    // ------------------------------------------------------------------
    // Executores
    // ------------------------------------------------------------------

    private static int iniciar(class_2168 origem) {
        // Only a game already running is refused; any other state goes on to iniciarJogo.
        if (GerenciadorJogo.getEstado() == EstadoJogo.EM_ANDAMENTO) {
            origem.method_9226(() -> class_2561.method_43470("O jogo já está em andamento!")
                    .method_27692(class_124.field_1061), false);
            return 0;
        }
        // The game gets the server from the command source, not from the stored reference in
        // BlockShuffleMod.
        GerenciadorJogo.iniciarJogo(origem.method_9211());
        return 1;
    }

    private static int sair(class_2168 origem) {
        // A null player means the command came from a non-player source such as the console; this
        // check runs first so such a source gets its own message instead of a state error.
        class_3222 jogador = origem.method_44023();
        if (jogador == null) {
            origem.method_9226(() -> class_2561.method_43470("Só jogadores podem sair do jogo!")
                    .method_27692(class_124.field_1061), false);
            return 0;
        }
        if (GerenciadorJogo.getEstado() != EstadoJogo.EM_ANDAMENTO) {
            origem.method_9226(() -> class_2561.method_43470("Nenhum jogo em andamento!")
                    .method_27692(class_124.field_1061), false);
            return 0;
        }
        // Membership is looked up by the same id later passed to sairDoJogo, so a player who is
        // online but not enrolled stops here.
        if (!GerenciadorJogo.getJogadores().containsKey(jogador.method_5667())) {
            origem.method_9226(() -> class_2561.method_43470("Você não está no jogo!")
                    .method_27692(class_124.field_1061), false);
            return 0;
        }
        GerenciadorJogo.sairDoJogo(origem.method_9211(), jogador.method_5667());
        return 1;
    }

    /**
     * Stopping an idle game returns 0 and changes nothing.
     */
    private static int parar(class_2168 origem) {
        if (GerenciadorJogo.getEstado() != EstadoJogo.EM_ANDAMENTO) {
            origem.method_9226(() -> class_2561.method_43470("Nenhum jogo em andamento!")
                    .method_27692(class_124.field_1061), false);
            return 0;
        }
        // The game state is cleared before the notice goes out; the notice is then sent through
        // the server's player list, so every player sees it, not just the admin.
        GerenciadorJogo.limpar();
        origem.method_9211().method_3760().method_43514(
                class_2561.method_43470("Jogo encerrado por um administrador.").method_27692(class_124.field_1061),
                false);
        return 1;
    }

    /**
     * The order matters: the configuration is reloaded first because construir reads
     * Configuracao.get(), and invalidar must come before construir, since construir returns at
     * once while the catalog is still marked as built. For example, enabling permitirNether in the
     * JSON only adds Nether blocks to the catalog through these three steps together.
     */
    private static int recarregar(class_2168 origem) {
        Configuracao.recarregar();
        CatalogoBlocos.invalidar();
        CatalogoBlocos.construir(origem.method_9211().method_30002());
        origem.method_9226(() -> class_2561.method_43470("Configuração recarregada.")
                .method_27692(class_124.field_1060), true);
        return 1;
    }

    /**
     * The usage line names only the four commands open to everyone; the admin branches appear only
     * in ajuda.
     */
    private static void uso(class_2168 origem) {
        origem.method_9226(() -> class_2561
                .method_43470("Uso: /bs <iniciar|sair|ajuda|sobre>")
                .method_27692(class_124.field_1061), false);
    }

    private static void ajuda(class_2168 origem) {
        // The empty text lines act as spacers around the header and the list.
        linha(origem, class_2561.method_43473());
        linha(origem, class_2561.method_43470("------ ").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470("Ajuda do Block Shuffle").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" --------").method_27692(class_124.field_1054)));
        linha(origem, class_2561.method_43473());
        // The entries are fixed text and are not read from the registered tree, so a new
        // subcommand needs a line added here by hand.
        item(origem, "/bs iniciar", "Começa uma partida de Block Shuffle");
        item(origem, "/bs sair", "Sai da partida atual");
        item(origem, "/bs parar", "Encerra a partida (administrador)");
        item(origem, "/bs recarregar", "Recarrega a configuração (administrador)");
        item(origem, "/bs sobre", "Informações sobre o mod");
        linha(origem, class_2561.method_43473());
        linha(origem, class_2561.method_43470("-----------------------------------").method_27692(class_124.field_1054));
    }

    private static void sobre(class_2168 origem) {
        linha(origem, class_2561.method_43473());
        linha(origem, class_2561.method_43470("------ ").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470("Sobre o Block Shuffle").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" ---------").method_27692(class_124.field_1054)));
        linha(origem, class_2561.method_43473());
        linha(origem, class_2561.method_43470("Block Shuffle Mokey ").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470("1.0.0").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" para Minecraft 1.21.8").method_27692(class_124.field_1054)));
        linha(origem, class_2561.method_43470("Cada jogador recebe um bloco e precisa ficar em cima dele antes do tempo acabar.")
                .method_27692(class_124.field_1054));
        linha(origem, class_2561.method_43470("Os blocos ficam mais difíceis a cada nível de rodadas.")
                .method_27692(class_124.field_1054));
        linha(origem, class_2561.method_43473());
        linha(origem, class_2561.method_43470("-----------------------------------").method_27692(class_124.field_1054));
    }

    /**
     * The command is drawn in one colour and the description, prefixed with a dash, in another,
     * joined into a single chat line.
     */
    private static void item(class_2168 origem, String comando, String descricao) {
        linha(origem, class_2561.method_43470(comando).method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(" - " + descricao).method_27692(class_124.field_1080)));
    }

    /**
     * All output from ajuda, sobre and item passes through here, one message per call, shown only
     * to the source.
     */
    private static void linha(class_2168 origem, class_2561 texto) {
        origem.method_9226(() -> texto, false);
    }
}
