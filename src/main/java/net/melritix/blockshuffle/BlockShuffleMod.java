package net.melritix.blockshuffle;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ponto de entrada do mod <b>Block Shuffle Mokey</b>.
 *
 * <p>Cada jogador recebe um bloco e precisa ficar em cima dele antes
 * que o tempo da rodada acabe. A dificuldade sobe de nível conforme as
 * rodadas avançam.
 */
public class BlockShuffleMod implements ModInitializer {

    public static final String MOD_ID = "blockshuffle";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Servidor atual (preenchido no início e limpo no fim da sessão). */
    private static MinecraftServer servidor;

    /** Acesso ao servidor ativo, ou {@code null} se nenhum mundo está rodando. */
    public static MinecraftServer getServidor() {
        return servidor;
    }

    @Override
    public void onInitialize() {
        // Carrega (ou cria) a configuração logo no início.
        Configuracao.get();

        // This only hooks the registration event. The command tree is built each time that event
        // fires.
        ComandosBlockShuffle.registrar();

        // Guarda a referência do servidor enquanto ele estiver rodando.
        ServerLifecycleEvents.SERVER_STARTED.register((MinecraftServer s) -> servidor = s);
        // The game is cleared before the server reference is dropped, so getServidor still returns
        // the stopping server while limpar runs.
        ServerLifecycleEvents.SERVER_STOPPING.register((MinecraftServer s) -> {
            GerenciadorJogo.limpar();
            servidor = null;
        });

        // Motor do jogo: roda a cada tick do servidor.
        ServerTickEvents.END_SERVER_TICK.register(GerenciadorJogo::aoTick);

        // Avisa o gerenciador quando um jogador desconecta.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, s) -> {
            class_3222 jogador = handler.method_32311();
            // The first value is the same key that GerenciadorJogo.getJogadores() is indexed by.
            GerenciadorJogo.aoDesconectar(s, jogador.method_5667(), jogador.method_5820());
        });

        LOGGER.info("Block Shuffle Mokey carregado!");
    }
}
