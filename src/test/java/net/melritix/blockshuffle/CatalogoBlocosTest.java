/*
 * Builds the catalogue once for an empty world with default settings, then draws 3000 times for
 * the first round of every level and keeps, per block id, the lowest level it appeared at. The
 * tests check that map against expected levels and forbidden ids, the round-to-level mapping, and
 * that a draw skips the previous block.
 */
package net.melritix.blockshuffle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

class CatalogoBlocosTest {

    /** O primeiro nível em que cada bloco foi sorteado, com a configuração padrão. */
    private static final Map<String, Integer> NIVEL = new HashMap<>();

    @BeforeAll
    static void montar() throws Exception {
        Files.createDirectories(TesteComServidor.ARQUIVO.getParent());
        Files.writeString(TesteComServidor.ARQUIVO, "{}");
        CatalogoBlocos.construir(new class_3218());
        // Com 3 rodadas por nível, a rodada 3n - 2 é a primeira do nível n.
        for (int n = 1; n <= CatalogoBlocos.NIVEL_MAXIMO; n++) {
            // With 3000 draws per level, every block eligible there is very likely to show up;
            // since n rises, putIfAbsent keeps the lowest level, so a block seen at rounds 1 and 4
            // stays at 1.
            for (int i = 0; i < 3000; i++) {
                // A null previous block excludes nothing, and the id's path, such as oak_log, is
                // the key.
                NIVEL.putIfAbsent(class_7923.field_41175.method_10221(CatalogoBlocos.sortear(3 * n - 2, null))
                        .method_12832(), n);
            }
        }
    }

    @Test
    void classificaPorListaEHeuristica() {
        String esperado = "oak_log=1 white_wool=2 birch_planks=2 acacia_wood=2 coal_ore=3 gold_ore=4 red_wool=3"
                + " terracotta=3 oak_stairs=3 cut_copper_stairs=3 copper_block=4 dead_tube_coral_block=4"
                + " honey_block=4 diamond_ore=5 sculk_catalyst=6";
        for (String par : esperado.split(" ")) {
            String[] p = par.split("=");
            assertEquals(Integer.valueOf(p[1]), NIVEL.get(p[0]), p[0]);
        }
    }

    @Test
    void filtraOQueNaoPodeSerSorteado() {
        String fora = "air water potted_cactus poppy zombie_head skeleton_skull bedrock budding_amethyst beacon"
                + " dragon_egg netherrack nether_gold_ore crimson_planks end_stone purpur_block";
        for (String id : fora.split(" ")) {
            assertFalse(NIVEL.containsKey(id), id);
        }
    }

    @Test
    void nivelDaRodada() {
        // Pairs of round and expected level: round 4 opens level 2, round 16 is in level 6, and
        // round 100 stays at 6; round 0 still gives 1.
        int[][] casos = {{0, 1}, {1, 1}, {3, 1}, {4, 2}, {16, 6}, {100, 6}};
        for (int[] caso : casos) {
            assertEquals(caso[1], CatalogoBlocos.nivelDaRodada(caso[0]), "rodada " + caso[0]);
        }
    }

    @Test
    void sortearEvitaOBlocoAnterior() {
        for (int i = 0; i < 300; i++) {
            // Compared by identity, so stone returned by any one of the 300 level-1 draws fails
            // the test.
            assertNotSame(class_2246.field_10340, CatalogoBlocos.sortear(1, class_2246.field_10340));
        }
    }
}
