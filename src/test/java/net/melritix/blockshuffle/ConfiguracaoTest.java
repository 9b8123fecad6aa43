/*
 * Starts with no config file, so loading must write the defaults, then checks that /bs recarregar
 * rereads the file, clamps out-of-range values and replaces malformed JSON with defaults. Each
 * test writes the file it needs before reloading, because the reload before every test reads
 * whatever the previous test left there.
 */
package net.melritix.blockshuffle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_7923;

class ConfiguracaoTest extends TesteComServidor {

    /**
     * Captured once, right after loading and before any test overwrites the file.
     */
    private static String gravadoAoCarregar;

    @BeforeAll
    static void carregarSemArquivo() throws Exception {
        carregar(null);
        gravadoAoCarregar = Files.readString(ARQUIVO);
    }

    @Test
    void carregarSemArquivoGravaOsPadroes() {
        assertTrue(gravadoAoCarregar.contains("\"tempoRodadaSegundos\": 300"));
        assertTrue(gravadoAoCarregar.contains("\"minimoJogadores\": 2"));
        assertTrue(gravadoAoCarregar.contains("\"minecraft:beacon\""));
    }

    @Test
    void recarregarLeOArquivoDeNovo() throws Exception {
        Files.writeString(ARQUIVO, "{}");
        assertTrue(rodar("/bs recarregar").contains("Configuração recarregada."));
        assertEquals(false, sorteiaNetherrack());

        Files.writeString(ARQUIVO, "{\"permitirNether\": true}");
        rodar("/bs recarregar");
        assertEquals(true, sorteiaNetherrack());
    }

    /**
     * Draws 3000 times at round 10, which is level 4 with three rounds per level, and reports
     * whether netherrack appeared; a false result is only a sampling outcome.
     */
    private static boolean sorteiaNetherrack() {
        return IntStream.range(0, 3000).mapToObj(i -> CatalogoBlocos.sortear(10, null))
                .anyMatch(b -> class_7923.field_41175.method_10221(b).method_12832().equals("netherrack"));
    }

    @Test
    void valoresForaDaFaixaSaoAjustados() throws Exception {
        Files.writeString(ARQUIVO, "{\"tempoRodadaSegundos\": 1, \"minimoJogadores\": 0, \"rodadasPorNivel\": 0,"
                + " \"pesoBase\": 0, \"decaimentoPorNivel\": -1, \"listaNegra\": null}");
        rodar("/bs recarregar");
        Configuracao c = Configuracao.get();
        // Expected clamps: round time 1 becomes 5, minimum players, rounds per level and base
        // weight 0 become 1, decay −1 becomes 0, and a null blacklist becomes an empty list.
        assertEquals(List.of(5, 1, 1, 1, 0),
                List.of(c.tempoRodadaSegundos, c.minimoJogadores, c.rodadasPorNivel, c.pesoBase, c.decaimentoPorNivel));
        assertEquals(List.of(), c.listaNegra);
    }

    @Test
    void arquivoMalformadoDaOsPadroes() throws Exception {
        Files.writeString(ARQUIVO, "{ isto não é json");
        rodar("/bs recarregar");
        assertEquals(300, Configuracao.get().tempoRodadaSegundos);
        assertTrue(Files.readString(ARQUIVO).contains("\"tempoRodadaSegundos\": 300"));
    }
}
