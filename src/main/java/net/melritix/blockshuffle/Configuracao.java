package net.melritix.blockshuffle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configurações do mod, salvas no arquivo {@code blockshuffle.json}
 * dentro da pasta de configuração.
 *
 * Para alterar, edite o JSON e use /blockshuffle recarregar.
 */
public class Configuracao {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Configuracao instancia;

    // ----- Jogo -----

    /** Tempo da rodada, em segundos. */
    public int tempoRodadaSegundos = 300;

    /** Quantidade mínima de jogadores para o jogo começar. */
    public int minimoJogadores = 2;

    /** Mostrar barra de progresso (boss bar) com a contagem regressiva. */
    public boolean mostrarBarraDeChefe = true;

    // ----- Conteúdo -----

    /** Permitir blocos vindos do Nether entre os sorteados. */
    public boolean permitirNether = false;

    /** Permitir blocos vindos do The End entre os sorteados. */
    public boolean permitirEnd = false;

    /**
     * Quantas rodadas ficam em cada nível de dificuldade.
     * Com o padrão (3), as rodadas 1-3 são nível 1, 4-6 nível 2, e assim por diante.
     */
    public int rodadasPorNivel = 3;

    /**
     * Peso do nível atual no sorteio. Os níveis abaixo dele têm peso
     * menor, conforme {@link #decaimentoPorNivel}.
     */
    public int pesoBase = 12;

    /** Quanto o peso diminui a cada nível de diferença (mínimo 1). */
    public int decaimentoPorNivel = 3;

    /** Não sortear o mesmo bloco da rodada anterior. */
    public boolean evitarRepetirBloco = true;

    /**
     * IDs de blocos nunca sorteados, mesmo que obteníveis.
     * Ex.: "minecraft:grass_block", "minecraft:stone", "minecraft:dirt".
     */
    public List<String> listaNegra = new ArrayList<>(List.of(
            "minecraft:dragon_egg",
            "minecraft:beacon",
            "minecraft:conduit",
            "minecraft:sponge",
            "minecraft:wet_sponge"
    ));

    // ----- Carregamento / salvamento -----

    public static Configuracao get() {
        if (instancia == null) {
            instancia = carregar();
        }
        return instancia;
    }

    /** Recarrega a configuração do disco (use após editar o JSON). */
    public static Configuracao recarregar() {
        // The old instance is replaced. Any caller still holding it keeps the previous values.
        instancia = carregar();
        return instancia;
    }

    private static Path caminho() {
        return FabricLoader.getInstance().getConfigDir().resolve("blockshuffle.json");
    }

    /**
     * Defaults are used when the file is missing, unreadable or holds a JSON null. In the last two
     * cases the file is overwritten with defaults.
     */
    private static Configuracao carregar() {
        Path arquivo = caminho();
        if (Files.exists(arquivo)) {
            try (Reader reader = Files.newBufferedReader(arquivo, StandardCharsets.UTF_8)) {
                // Fields absent from the JSON keep their initializer values.
                Configuracao lida = GSON.fromJson(reader, Configuracao.class);
                if (lida != null) {
                    // Clamping changes only the object in memory. The file keeps whatever values
                    // were written to it.
                    lida.validar();
                    return lida;
                }
            } catch (Exception e) {
                BlockShuffleMod.LOGGER.warn("Não foi possível ler blockshuffle.json, usando os padrões.", e);
            }
        }
        Configuracao padrao = new Configuracao();
        padrao.salvar();
        return padrao;
    }

    private void validar() {
        if (tempoRodadaSegundos < 5) tempoRodadaSegundos = 5;
        if (minimoJogadores < 1) minimoJogadores = 1;
        // rodadasPorNivel must be at least 1 because nivelDaRodada divides by it. A
        // decaimentoPorNivel of 0 gives every level the same weight.
        if (rodadasPorNivel < 1) rodadasPorNivel = 1;
        if (pesoBase < 1) pesoBase = 1;
        if (decaimentoPorNivel < 0) decaimentoPorNivel = 0;
        // A JSON null is replaced here so that the blacklist checks in CatalogoBlocos never see
        // null.
        if (listaNegra == null) listaNegra = new ArrayList<>();
    }

    public void salvar() {
        Path arquivo = caminho();
        try {
            Files.createDirectories(arquivo.getParent());
            try (Writer writer = Files.newBufferedWriter(arquivo, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            BlockShuffleMod.LOGGER.warn("Não foi possível gravar blockshuffle.json.", e);
        }
    }
}
