package net.melritix.blockshuffle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/**
 * Catálogo dos blocos disponíveis para sorteio, organizados por nível de
 * dificuldade.
 *
 * <p>A classificação é feita por heurística (tipo de bloco) com correções
 * manuais para blocos específicos, de modo a cobrir automaticamente blocos
 * adicionados por mods.
 *
 * <p>Níveis de dificuldade (1 = fácil … 6 = raro/difícil).
 */
public final class CatalogoBlocos {

    /** Nível mais alto e mais difícil. */
    public static final int NIVEL_MAXIMO = 6;

    private static final class_5819 ALEATORIO = class_5819.method_43047();

    /** POR_NIVEL.get(n) → blocos de nível n (índices 1..NIVEL_MAXIMO). */
    private static final List<List<class_2248>> POR_NIVEL = new ArrayList<>();

    private static boolean construido = false;

    private CatalogoBlocos() {}

    // ------------------------------------------------------------------
    // Listas de exclusão
    // ------------------------------------------------------------------

    /** Blocos que nunca devem entrar no sorteio. */
    private static final Set<String> NAO_OBTENIVEIS = Set.of(
            "bedrock", "barrier", "light",
            "structure_block", "structure_void", "jigsaw",
            "command_block", "chain_command_block", "repeating_command_block",
            "spawner", "trial_spawner", "vault",
            "budding_amethyst",
            "reinforced_deepslate",
            "petrified_oak_slab",
            "suspicious_sand", "suspicious_gravel",
            "infested_stone", "infested_cobblestone", "infested_stone_bricks",
            "infested_mossy_stone_bricks", "infested_cracked_stone_bricks",
            "infested_chiseled_stone_bricks", "infested_deepslate",
            "moving_piston", "piston_head", "frosted_ice",
            "end_portal_frame"
    );

    /** Marcas de bloco típicas do Nether. */
    private static final String[] MARCAS_NETHER = {
            "nether", "crimson", "warped", "basalt", "blackstone",
            "quartz", "soul_", "magma", "glowstone", "shroomlight", "froglight"
    };

    /** Blocos do Nether que as marcas acima não cobrem. */
    private static final Set<String> EXTRAS_NETHER = Set.of(
            "ancient_debris", "lodestone", "respawn_anchor",
            "crying_obsidian", "weeping_vines", "twisting_vines",
            "weeping_vines_plant", "twisting_vines_plant"
    );

    /** Marcas de bloco típicas do The End. */
    private static final String[] MARCAS_END = {
            "purpur", "chorus", "shulker_box", "dragon_egg", "dragon_head"
    };

    /**
     * This is a substring match, so mod blocks whose ids contain a mark are treated as Nether
     * blocks too.
     */
    private static boolean doNether(String id) {
        for (String marca : MARCAS_NETHER) {
            if (id.contains(marca)) return true;
        }
        return EXTRAS_NETHER.contains(id);
    }

    private static boolean doEnd(String id) {
        // Any id starting with "end_" counts as an End block. An id with "end" elsewhere in it
        // only counts if it contains one of the marks.
        if (id.startsWith("end_")) return true;
        for (String marca : MARCAS_END) {
            if (id.contains(marca)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------
    // Filtragem de blocos
    // ------------------------------------------------------------------

    /** Indica se o bloco pode entrar no sorteio, dadas as configurações. */
    private static boolean permitido(class_2248 bloco, String id, class_1922 mundo, Configuracao cfg) {
        if (bloco == class_2246.field_10124) return false;
        // A blacklist entry matches either the bare id or the id with the "minecraft:" prefix.
        if (cfg.listaNegra.contains("minecraft:" + id) || cfg.listaNegra.contains(id)) return false;
        if (NAO_OBTENIVEIS.contains(id)) return false;

        // Sem cabeças, crânios de esqueleto, etc.
        if (id.endsWith("_head") || id.endsWith("_skull")) return false;

        // Precisa ter um item correspondente.
        if (bloco.method_8389() == class_1802.field_8162) return false;

        // Aplica a filtragem por dimensão de origem.
        if (!cfg.permitirNether && doNether(id)) return false;
        if (!cfg.permitirEnd && doEnd(id)) return false;

        // Só entram blocos com forma de colisão.
        try {
            // The default state is tested with the given world and a fixed position. An empty
            // shape excludes the block, and so does any exception thrown while computing it.
            if (bloco.method_9564().method_26220(mundo, class_2338.field_10980).method_1110()) return false;
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    // ------------------------------------------------------------------
    // Classificação por nível (heurística + correções manuais)
    // ------------------------------------------------------------------

    private static final Set<String> NIVEL_1 = Set.of(
            "grass_block", "dirt", "coarse_dirt", "stone", "cobblestone",
            "sand", "gravel", "granite", "diorite", "andesite",
            "oak_log", "oak_planks", "oak_leaves",
            "birch_log", "birch_leaves", "spruce_log", "spruce_leaves",
            "dark_oak_log", "dark_oak_leaves",
            "crafting_table", "chest"
    );

    private static final Set<String> NIVEL_2 = Set.of(
            "deepslate", "cobbled_deepslate", "tuff", "calcite", "clay",
            "dripstone_block", "smooth_stone", "stone_bricks", "mossy_cobblestone",
            "moss_block", "rooted_dirt", "podzol", "sandstone", "red_sand",
            "red_sandstone", "snow_block", "ice",
            "jungle_log", "jungle_leaves", "acacia_log", "acacia_leaves",
            "cherry_log", "cherry_leaves", "mangrove_log", "mangrove_leaves",
            "pale_oak_log", "pale_oak_leaves", "bamboo_block",
            "furnace", "glass", "bookshelf", "ladder", "hay_block",
            "pumpkin", "carved_pumpkin", "melon", "cactus", "bricks",
            "white_wool"
    );

    private static final Set<String> NIVEL_3 = Set.of(
            "coal_ore", "deepslate_coal_ore", "iron_ore", "deepslate_iron_ore",
            "copper_ore", "deepslate_copper_ore", "raw_iron_block", "raw_copper_block",
            "mycelium", "mud", "packed_mud", "mud_bricks",
            "muddy_mangrove_roots", "mangrove_roots",
            "smoker", "blast_furnace", "barrel", "cartography_table", "fletching_table",
            "smithing_table", "loom", "composter", "grindstone", "stonecutter",
            "lectern", "note_block", "jukebox", "bell", "campfire",
            "beehive", "bee_nest",
            "obsidian", "mossy_stone_bricks", "cracked_stone_bricks",
            "chiseled_stone_bricks", "smooth_sandstone", "cut_sandstone",
            "chiseled_sandstone", "polished_granite", "polished_diorite",
            "polished_andesite", "polished_deepslate", "deepslate_bricks",
            "deepslate_tiles", "polished_tuff", "tuff_bricks", "chiseled_tuff",
            "iron_bars", "iron_door", "iron_trapdoor",
            "amethyst_block", "azalea", "flowering_azalea",
            "azalea_leaves", "flowering_azalea_leaves",
            "pale_moss_block", "resin_block", "resin_bricks", "creaking_heart",
            "jack_o_lantern"
    );

    private static final Set<String> NIVEL_5 = Set.of(
            "diamond_ore", "deepslate_diamond_ore", "emerald_ore",
            "deepslate_emerald_ore", "diamond_block", "emerald_block",
            "raw_gold_block", "enchanting_table", "ender_chest",
            "blue_ice", "sculk", "sculk_vein", "sculk_sensor",
            "brain_coral_block", "bubble_coral_block", "fire_coral_block",
            "horn_coral_block", "tube_coral_block"
    );

    private static final Set<String> NIVEL_6 = Set.of(
            "sculk_catalyst", "sculk_shrieker",
            "calibrated_sculk_sensor", "heavy_core",
            "sniffer_egg", "turtle_egg"
    );

    /** Mapa pré-construído de classificações explícitas. */
    private static final Map<String, Integer> NIVEIS_EXPLICITOS = new HashMap<>();

    static {
        // If an id appeared in two sets, the later put would win. Level 4 has no set and comes
        // only from nivelDe.
        NIVEL_1.forEach(id -> NIVEIS_EXPLICITOS.put(id, 1));
        NIVEL_2.forEach(id -> NIVEIS_EXPLICITOS.put(id, 2));
        NIVEL_3.forEach(id -> NIVEIS_EXPLICITOS.put(id, 3));
        // Níveis 4 não têm lista explícita; são deduzidos pela heurística.
        NIVEL_5.forEach(id -> NIVEIS_EXPLICITOS.put(id, 5));
        NIVEL_6.forEach(id -> NIVEIS_EXPLICITOS.put(id, 6));
    }

    /**
     * Estima o nível de um bloco com base no id (funciona para blocos de
     * mods também). Correções manuais têm prioridade sobre a heurística.
     */
    private static int nivelDe(String id) {
        Integer explicito = NIVEIS_EXPLICITOS.get(id);
        if (explicito != null) return explicito;

        // Minérios: ouro, redstone e lápis são mais difíceis.
        if (id.endsWith("_ore")) {
            // Names are checked only by substring, so "nether_gold_ore" gets 4. Any other "_ore"
            // that is not listed explicitly gets 3.
            if (id.contains("gold") || id.contains("redstone") || id.contains("lapis")) return 4;
            return 3;
        }

        // Madeiras e folhas ficam no nível 2.
        if (id.endsWith("_planks") || id.endsWith("_log") || id.endsWith("_wood")
                || id.endsWith("_leaves") || id.endsWith("_hyphae")) return 2;

        // Tudo o que é lã/tingido/decorativo agrupa-se no médio.
        if (id.endsWith("_wool") || id.endsWith("_terracotta") || id.endsWith("_concrete")
                || id.endsWith("_concrete_powder") || id.endsWith("_glass")
                || id.endsWith("_glass_pane") || id.equals("terracotta")) return 3;

        // Variantes usuais de estrutura.
        if (id.endsWith("_stairs") || id.endsWith("_slab") || id.endsWith("_wall")
                || id.endsWith("_fence") || id.endsWith("_fence_gate") || id.endsWith("_door")
                || id.endsWith("_trapdoor") || id.endsWith("_carpet") || id.endsWith("_bed"))
            return 3;

        // Cobre e coral são raros.
        if (id.contains("copper")) return 4;
        // Only ids that matched none of the suffix rules reach this line. The first matching rule
        // wins, so "prismarine_stairs" and "cut_copper_stairs" get 3 from the stair rule, not 4.
        if (id.contains("coral") || id.contains("prismarine")) return 4;

        // Padrão: difícil (blocos obscuros ou de mods).
        return 4;
    }

    // ------------------------------------------------------------------
    // Construção
    // ------------------------------------------------------------------

    /**
     * Monta o catálogo de todos os blocos elegíveis. Não faz nada se o
     * catálogo já foi montado e não foi invalidado.
     */
    public static void construir(class_1922 mundo) {
        // The catalog is built once. A later config change has no effect on it until invalidar
        // runs and construir is called again.
        if (construido) return;

        POR_NIVEL.clear();
        // This creates NIVEL_MAXIMO + 1 lists so that level n sits at index n. Index 0 stays empty
        // and is never drawn.
        for (int i = 0; i <= NIVEL_MAXIMO; i++) {
            POR_NIVEL.add(new ArrayList<>());
        }

        Configuracao cfg = Configuracao.get();
        for (class_2248 bloco : class_7923.field_41175) {
            String id = class_7923.field_41175.method_10221(bloco).method_12832();
            if (!permitido(bloco, id, mundo, cfg)) continue;

            // The clamp keeps every level inside 1..NIVEL_MAXIMO, the range the lists above cover.
            int nivel = Math.min(NIVEL_MAXIMO, Math.max(1, nivelDe(id)));
            POR_NIVEL.get(nivel).add(bloco);
        }

        construido = true;
        StringBuilder resumo = new StringBuilder("Catálogo de blocos montado:");
        for (int n = 1; n <= NIVEL_MAXIMO; n++) {
            resumo.append(" nível ").append(n).append("=").append(POR_NIVEL.get(n).size());
        }
        BlockShuffleMod.LOGGER.info(resumo.toString());
    }

    /** Invalida o catálogo (para que seja reconstruído no próximo uso). */
    public static void invalidar() {
        construido = false;
    }

    // ------------------------------------------------------------------
    // Escalonamento de nível e sorteio
    // ------------------------------------------------------------------

    /** Nível de dificuldade correspondente a uma rodada. */
    public static int nivelDaRodada(int rodada) {
        Configuracao cfg = Configuracao.get();
        // Integer division groups rounds. With rodadasPorNivel = 3, round 7 gives 1 + 6/3 = 3.
        // Round 0 or below truncates toward level 1 and is clamped there.
        int nivel = 1 + ((rodada - 1) / cfg.rodadasPorNivel);
        return Math.min(NIVEL_MAXIMO, Math.max(1, nivel));
    }

    /**
     * Sorteia um bloco para a rodada informada.
     *
     * <p>O bloco sai de qualquer nível entre 1 e o nível da rodada. O nível
     * atual tem o maior peso; cada nível abaixo dele perde
     * {@code decaimentoPorNivel} de peso (mínimo 1).
     */
    public static class_2248 sortear(int rodada, class_2248 evitar) {
        int nivelAtual = nivelDaRodada(rodada);
        Configuracao cfg = Configuracao.get();

        // Calcula o peso de cada nível usado.
        int[] pesos = new int[NIVEL_MAXIMO + 1];
        int total = 0;
        for (int n = 1; n <= nivelAtual; n++) {
            if (POR_NIVEL.get(n).isEmpty()) continue;
            // Each level up to the current one gets pesoBase minus decaimentoPorNivel per level of
            // distance, never below 1. With the defaults (12, 3) at level 3 this gives level 3 =
            // 12, level 2 = 9 and level 1 = 6, for a total of 27. Empty levels get weight 0.
            int peso = Math.max(1, cfg.pesoBase - (nivelAtual - n) * cfg.decaimentoPorNivel);
            pesos[n] = peso;
            total += peso;
        }

        // This happens only when every level from 1 to the round's level has no blocks, for
        // example after a catalog build that filtered everything out.
        if (total == 0) {
            BlockShuffleMod.LOGGER.warn("Nenhum bloco disponível para sorteio! Usando pedra.");
            return class_2246.field_10340;
        }

        // Algumas tentativas para não repetir o bloco anterior.
        int tentativas = cfg.evitarRepetirBloco && evitar != null ? 8 : 1;
        class_2248 escolhido = class_2246.field_10340;
        for (int t = 0; t < tentativas; t++) {
            // The draw walks cumulative weights. With the weights 6, 9 and 12, alvo 0..5 picks
            // level 1, 6..14 picks level 2 and 15..26 picks level 3.
            int alvo = ALEATORIO.method_43048(total);
            int nivelSorteado = 1;
            for (int n = 1; n <= nivelAtual; n++) {
                alvo -= pesos[n];
                if (alvo < 0) {
                    nivelSorteado = n;
                    break;
                }
            }
            List<class_2248> candidatos = POR_NIVEL.get(nivelSorteado);
            if (candidatos.isEmpty()) continue;

            escolhido = candidatos.get(ALEATORIO.method_43048(candidatos.size()));
            // Blocks are compared by reference.
            if (escolhido != evitar) return escolhido;
        }
        return escolhido;
    }
}
