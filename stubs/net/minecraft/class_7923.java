package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in do Minecraft: o registro de blocos. É todo o conteúdo do mundo do stand-in: algumas
 * dezenas de ids do jogo base, na ordem de registro.
 */
public final class class_7923 {

    /** O registro de blocos. */
    public static final Registro field_41175 = new Registro();

    private class_7923() {
    }

    /** Um registro de blocos: percorrê-lo dá cada bloco uma vez, na ordem de registro. */
    public static final class Registro implements Iterable<class_2248> {

        private static final String IDS = "air stone granite diorite andesite grass_block dirt cobblestone"
                + " oak_planks birch_planks sand gravel oak_log acacia_wood oak_leaves crafting_table chest"
                + " deepslate clay snow_block ice glass bricks white_wool"
                + " coal_ore iron_ore obsidian terracotta white_concrete red_wool oak_stairs cobblestone_wall"
                + " cut_copper_stairs iron_bars"
                + " gold_ore redstone_ore lapis_ore copper_block dead_tube_coral_block prismarine honey_block target"
                + " diamond_ore emerald_ore diamond_block ender_chest blue_ice brain_coral_block"
                + " sculk_catalyst heavy_core turtle_egg sniffer_egg"
                + " water poppy torch short_grass potted_cactus zombie_head skeleton_skull"
                + " bedrock spawner budding_amethyst beacon sponge conduit dragon_egg"
                + " netherrack nether_gold_ore quartz_block ancient_debris crimson_planks glowstone"
                + " end_stone end_stone_bricks purpur_block chorus_flower";
        private static final Set<String> SEM_ITEM = Set.of("air", "water", "potted_cactus");
        private static final Set<String> SEM_COLISAO = Set.of("air", "water", "poppy", "torch", "short_grass");

        private final Map<String, class_2248> blocos = new LinkedHashMap<>();

        private Registro() {
            for (String id : IDS.split(" ")) {
                blocos.put(id, new class_2248(id, !SEM_ITEM.contains(id), !SEM_COLISAO.contains(id)));
            }
        }

        /** O id do bloco. */
        public class_2960 method_10221(class_2248 bloco) {
            return new class_2960("minecraft", bloco.caminho);
        }

        /** O bloco com esse id ({@code dirt} ou {@code minecraft:dirt}), ou null. */
        public class_2248 buscar(String id) {
            return blocos.get(id.startsWith("minecraft:") ? id.substring(10) : id);
        }

        @Override
        public Iterator<class_2248> iterator() {
            return blocos.values().iterator();
        }
    }
}
