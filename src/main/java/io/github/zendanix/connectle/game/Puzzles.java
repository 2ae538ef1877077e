/*
 * Builds a fixed library of puzzles in which sixteen item ids are split into four titled groups of
 * four, each group tagged with a Difficulty tier. The list is built once, when the class is
 * initialised: each entry calls Puzzle.of with a short string id and four groups, and each group
 * comes from the private helper g. That helper adds the minecraft namespace to the bare ids before
 * handing them to Group.of. Callers read the finished list through the public ALL field or ask for
 * its length through size. No state changes after initialisation, so the list can be read in any
 * order and from any thread without setup calls.
 */
package io.github.zendanix.connectle.game;

import java.util.List;

/**
 * The hand-crafted puzzle library.
 *
 * <p>Ids are written <b>without</b> the {@code minecraft:} prefix — {@link #g}
 * prepends it.
 */
public final class Puzzles {
    /**
     * The private constructor blocks instantiation, and the class is final, so nothing can
     * subclass it. Every member is static, so callers reach the data through Puzzles.ALL and
     * Puzzles.size() and never need an instance. Making this constructor non-private would still
     * leave no instance state, so it would not change how ALL is built or shared.
     */
    private Puzzles() {}

    /**
     * Shortens each puzzle entry to a title, a tier and four bare ids. Without it, every one of
     * the hundreds of item strings in ALL would need the namespace typed out. Because it is
     * private, code outside this class cannot use it and must call Group.of directly with ids that
     * are already qualified. The argument order (title, tier, then the four ids) matches the order
     * it passes to Group.of, so the ids keep their written order inside each group. Any rule about
     * tiers, titles or the id count is left to Group.of.
     */
    private static Group g(String title, Difficulty tier,
                           String a, String b, String c, String d) {
        // Qualifies each id with plain string concatenation. For example, "coal_ore" becomes
        // "minecraft:coal_ore" and "music_disc_11" becomes "minecraft:music_disc_11". Java
        // concatenation turns a null argument into the text "null", so a null id reaches Group.of
        // as "minecraft:null" rather than raising an error here. An id that already carries the
        // prefix would end up with it twice, as in "minecraft:minecraft:stone", so entries in ALL
        // must stay unprefixed.
        return Group.of(title, tier, "minecraft:" + a, "minecraft:" + b,
                "minecraft:" + c, "minecraft:" + d);
    }

    /**
     * Built with List.of, so the list cannot be modified: add, remove or set throw
     * UnsupportedOperationException. A null element makes the class fail to initialise. Order is
     * the order written below, so the entry marked 1 ("first_steps") sits at index 0 and the one
     * marked 52 ("quartz") at index 51. Each entry passes its four groups in YELLOW, GREEN, BLUE,
     * PURPLE order. The same item may appear in several puzzles, such as redstone in
     * "first_steps", "colours", "redstone" and "potions", because each puzzle builds its own
     * groups. Adding a puzzle means appending another Puzzle.of call before the closing
     * parenthesis.
     */
    public static final List<Puzzle> ALL = List.of(

        // 1 — ores & first tools
        Puzzle.of("first_steps",
            g("Ores", Difficulty.YELLOW, "coal_ore", "iron_ore", "gold_ore", "diamond_ore"),
            g("Iron tools", Difficulty.GREEN, "iron_pickaxe", "iron_axe", "iron_shovel", "iron_hoe"),
            g("Light sources", Difficulty.BLUE, "torch", "lantern", "sea_lantern", "glowstone"),
            g("End in \"stone\"", Difficulty.PURPLE, "redstone", "cobblestone", "grindstone", "blackstone")),

        // 2 — meat & crops
        Puzzle.of("cooked_and_raw",
            g("Raw meat", Difficulty.YELLOW, "beef", "porkchop", "chicken", "mutton"),
            g("Cooked food", Difficulty.GREEN, "cooked_cod", "cooked_salmon", "baked_potato", "cooked_rabbit"),
            g("Farm crops", Difficulty.BLUE, "wheat", "carrot", "potato", "beetroot"),
            g("Golden foods", Difficulty.PURPLE, "golden_apple", "golden_carrot", "glistering_melon_slice", "enchanted_golden_apple")),

        // 3 — mob drops
        Puzzle.of("mob_drops",
            g("Mob heads", Difficulty.YELLOW, "skeleton_skull", "creeper_head", "zombie_head", "piglin_head"),
            g("Passive mob drops", Difficulty.GREEN, "leather", "feather", "egg", "ink_sac"),
            g("Nether mob drops", Difficulty.BLUE, "blaze_rod", "ghast_tear", "magma_cream", "gold_nugget"),
            g("Overworld hostile drops", Difficulty.PURPLE, "bone", "rotten_flesh", "gunpowder", "spider_eye")),

        // 4 — workstations & storage
        Puzzle.of("workstations",
            g("Villager job blocks", Difficulty.YELLOW, "lectern", "grindstone", "composter", "stonecutter"),
            g("Furnaces", Difficulty.GREEN, "furnace", "blast_furnace", "smoker", "campfire"),
            g("Storage", Difficulty.BLUE, "chest", "barrel", "shulker_box", "ender_chest"),
            g("\"Table\" in the name", Difficulty.PURPLE, "crafting_table", "enchanting_table", "fletching_table", "smithing_table")),

        // 5 — the end
        Puzzle.of("the_end",
            g("Purple things", Difficulty.YELLOW, "purpur_block", "amethyst_shard", "chorus_fruit", "purple_wool"),
            g("Found in the End", Difficulty.GREEN, "end_stone", "end_rod", "shulker_box", "dragon_egg"),
            g("Thrown", Difficulty.BLUE, "ender_pearl", "snowball", "egg", "experience_bottle"),
            g("\"End\" in the name", Difficulty.PURPLE, "ender_chest", "ender_eye", "end_crystal", "end_stone_bricks")),

        // 6 — wood, not the plant
        Puzzle.of("wood",
            g("Logs", Difficulty.YELLOW, "oak_log", "spruce_log", "birch_log", "jungle_log"),
            g("Oak crafts", Difficulty.GREEN, "oak_boat", "oak_fence", "oak_door", "oak_trapdoor"),
            g("Furnace fuel that isn't wood", Difficulty.BLUE, "coal", "lava_bucket", "blaze_rod", "dried_kelp_block"),
            g("Stems, not logs", Difficulty.PURPLE, "crimson_stem", "warped_stem", "bamboo_block", "mushroom_stem")),

        // 7 — colour
        Puzzle.of("colours",
            g("Dyes", Difficulty.YELLOW, "red_dye", "blue_dye", "yellow_dye", "green_dye"),
            g("Wool", Difficulty.GREEN, "white_wool", "black_wool", "orange_wool", "pink_wool"),
            g("Natural dye sources", Difficulty.BLUE, "cactus", "cocoa_beans", "bone_meal", "lapis_lazuli"),
            g("Colour in the name", Difficulty.PURPLE, "redstone", "blue_ice", "blackstone", "brown_mushroom")),

        // 8 — redstone
        Puzzle.of("redstone",
            g("Redstone components", Difficulty.YELLOW, "redstone", "redstone_torch", "repeater", "comparator"),
            g("Rails", Difficulty.GREEN, "rail", "powered_rail", "detector_rail", "activator_rail"),
            g("Take a redstone signal", Difficulty.BLUE, "piston", "dispenser", "hopper", "note_block"),
            g("Give a redstone signal", Difficulty.PURPLE, "lever", "tripwire_hook", "daylight_detector", "target")),

        // 9 — buckets
        Puzzle.of("buckets",
            g("Buckets", Difficulty.YELLOW, "water_bucket", "lava_bucket", "milk_bucket", "powder_snow_bucket"),
            g("Fish", Difficulty.GREEN, "cod", "salmon", "tropical_fish", "pufferfish"),
            g("Iron crafts", Difficulty.BLUE, "bucket", "shears", "flint_and_steel", "compass"),
            g("Dropped by ocean mobs", Difficulty.PURPLE, "nautilus_shell", "prismarine_shard", "ink_sac", "trident")),

        // 10 — nether exclusives
        Puzzle.of("nether",
            g("Nether blocks", Difficulty.YELLOW, "netherrack", "soul_sand", "glowstone", "nether_bricks"),
            g("Crimson & Warped", Difficulty.GREEN, "crimson_fungus", "warped_fungus", "crimson_nylium", "warped_nylium"),
            g("Mined only in the Nether", Difficulty.BLUE, "ancient_debris", "nether_quartz_ore", "nether_wart", "gilded_blackstone"),
            g("Soul ___", Difficulty.PURPLE, "soul_soil", "soul_torch", "soul_lantern", "soul_campfire")),

        // 11 — potions
        Puzzle.of("potions",
            g("Brewing basics", Difficulty.YELLOW, "nether_wart", "blaze_powder", "glass_bottle", "brewing_stand"),
            g("Potion ingredients", Difficulty.GREEN, "rabbit_foot", "glistering_melon_slice", "fermented_spider_eye", "phantom_membrane"),
            g("Potion modifiers", Difficulty.BLUE, "redstone", "glowstone_dust", "gunpowder", "dragon_breath"),
            g("Also potion ingredients", Difficulty.PURPLE, "sugar", "pufferfish", "magma_cream", "golden_carrot")),

        // 12 — armour
        Puzzle.of("armour",
            g("Diamond armour", Difficulty.YELLOW, "diamond_helmet", "diamond_chestplate", "diamond_leggings", "diamond_boots"),
            g("Unusual armour", Difficulty.GREEN, "turtle_helmet", "elytra", "leather_horse_armor", "wolf_armor"),
            g("Netherite upgrade kit", Difficulty.BLUE, "netherite_ingot", "smithing_table", "netherite_upgrade_smithing_template", "netherite_scrap"),
            g("Horse gear", Difficulty.PURPLE, "saddle", "iron_horse_armor", "golden_horse_armor", "diamond_horse_armor")),

        // 13 — transport
        Puzzle.of("transport",
            g("Minecarts", Difficulty.YELLOW, "minecart", "chest_minecart", "hopper_minecart", "tnt_minecart"),
            g("Boats", Difficulty.GREEN, "oak_boat", "spruce_boat", "birch_boat", "bamboo_raft"),
            g("Steering a mount", Difficulty.BLUE, "saddle", "carrot_on_a_stick", "warped_fungus_on_a_stick", "lead"),
            g("Get you airborne", Difficulty.PURPLE, "elytra", "firework_rocket", "ender_pearl", "trident")),

        // 14 — stone family
        Puzzle.of("stone_types",
            g("Stone variants", Difficulty.YELLOW, "stone", "granite", "diorite", "andesite"),
            g("Deep cave stone", Difficulty.GREEN, "deepslate", "tuff", "calcite", "dripstone_block"),
            g("Made in a furnace", Difficulty.BLUE, "smooth_stone", "glass", "brick", "terracotta"),
            g("Diamond pickaxe required", Difficulty.PURPLE, "obsidian", "crying_obsidian", "ancient_debris", "respawn_anchor")),

        // 15 — music & sound
        Puzzle.of("music",
            g("Noise makers", Difficulty.YELLOW, "note_block", "jukebox", "bell", "goat_horn"),
            g("Music discs", Difficulty.GREEN, "music_disc_cat", "music_disc_pigstep", "music_disc_otherside", "music_disc_wait"),
            g("Deep Dark", Difficulty.BLUE, "sculk", "sculk_sensor", "sculk_shrieker", "echo_shard"),
            g("Numbered", Difficulty.PURPLE, "music_disc_11", "music_disc_13", "music_disc_5", "disc_fragment_5")),

        // 16 — plants
        Puzzle.of("plants",
            g("Flowers", Difficulty.YELLOW, "poppy", "dandelion", "blue_orchid", "allium"),
            g("Seeds", Difficulty.GREEN, "wheat_seeds", "melon_seeds", "pumpkin_seeds", "beetroot_seeds"),
            g("Grow tall", Difficulty.BLUE, "sugar_cane", "cactus", "bamboo", "kelp"),
            g("Two-block flowers", Difficulty.PURPLE, "sunflower", "lilac", "rose_bush", "peony")),

        // 17 — enchanting
        Puzzle.of("enchanting",
            g("Enchanting setup", Difficulty.YELLOW, "enchanting_table", "bookshelf", "lapis_lazuli", "book"),
            g("Books", Difficulty.GREEN, "writable_book", "written_book", "enchanted_book", "knowledge_book"),
            g("Paper products", Difficulty.BLUE, "paper", "map", "firework_rocket", "flower_banner_pattern"),
            g("Enchantable only with an anvil", Difficulty.PURPLE, "shears", "flint_and_steel", "carrot_on_a_stick", "shield")),

        // 18 — villagers
        Puzzle.of("villagers",
            g("Emeralds", Difficulty.YELLOW, "emerald", "emerald_block", "emerald_ore", "deepslate_emerald_ore"),
            g("What a farmer buys", Difficulty.GREEN, "wheat", "potato", "carrot", "beetroot"),
            g("Job blocks", Difficulty.BLUE, "barrel", "blast_furnace", "brewing_stand", "loom"),
            g("Village decor", Difficulty.PURPLE, "bell", "hay_block", "flower_pot", "lantern")),

        // 19 — snow & ice
        Puzzle.of("snow_and_ice",
            g("Frozen", Difficulty.YELLOW, "ice", "packed_ice", "blue_ice", "snow_block"),
            g("Pumpkins", Difficulty.GREEN, "pumpkin", "carved_pumpkin", "jack_o_lantern", "pumpkin_pie"),
            g("Throwables", Difficulty.BLUE, "snowball", "egg", "ender_pearl", "wind_charge"),
            g("Flat blocks", Difficulty.PURPLE, "snow", "white_carpet", "moss_carpet", "lily_pad")),

        // 20 — copper
        Puzzle.of("copper",
            g("Copper", Difficulty.YELLOW, "copper_ingot", "raw_copper", "copper_block", "copper_ore"),
            g("Copper crafts", Difficulty.GREEN, "lightning_rod", "spyglass", "brush", "copper_bulb"),
            g("Oxidation stages", Difficulty.BLUE, "exposed_copper", "weathered_copper", "oxidized_copper", "waxed_copper_block"),
            g("Green things", Difficulty.PURPLE, "emerald", "slime_ball", "cactus", "lime_wool")),

        // 21 — weapons
        Puzzle.of("weapons",
            g("Swords", Difficulty.YELLOW, "wooden_sword", "stone_sword", "iron_sword", "golden_sword"),
            g("Ranged", Difficulty.GREEN, "bow", "crossbow", "trident", "arrow"),
            g("Mace kit", Difficulty.BLUE, "mace", "heavy_core", "breeze_rod", "wind_charge"),
            g("Spears", Difficulty.PURPLE, "wooden_spear", "stone_spear", "iron_spear", "diamond_spear")),

        // 22 — sticky stuff
        Puzzle.of("sticky",
            g("Bottles", Difficulty.YELLOW, "glass_bottle", "honey_bottle", "experience_bottle", "ominous_bottle"),
            g("Bees", Difficulty.GREEN, "honeycomb", "honeycomb_block", "bee_nest", "beehive"),
            g("Sticky", Difficulty.BLUE, "slime_ball", "slime_block", "sticky_piston", "honey_block"),
            g("Mobs in a bucket", Difficulty.PURPLE, "axolotl_bucket", "tadpole_bucket", "cod_bucket", "tropical_fish_bucket")),

        // 23 — gold
        Puzzle.of("gold",
            g("Gold", Difficulty.YELLOW, "gold_ingot", "gold_nugget", "raw_gold", "gold_block"),
            g("Golden tools", Difficulty.GREEN, "golden_pickaxe", "golden_axe", "golden_shovel", "golden_hoe"),
            g("Golden food", Difficulty.BLUE, "golden_apple", "golden_carrot", "glistering_melon_slice", "enchanted_golden_apple"),
            g("Gold in the recipe", Difficulty.PURPLE, "clock", "powered_rail", "bell", "light_weighted_pressure_plate")),

        // 24 — iron
        Puzzle.of("iron",
            g("Iron", Difficulty.YELLOW, "iron_ingot", "iron_nugget", "raw_iron", "iron_ore"),
            g("Iron blocks", Difficulty.GREEN, "iron_bars", "iron_door", "iron_trapdoor", "iron_chain"),
            g("Iron in the recipe", Difficulty.BLUE, "anvil", "cauldron", "hopper", "minecart"),
            g("Golem-related", Difficulty.PURPLE, "carved_pumpkin", "snow_block", "iron_block", "poppy")),

        // 25 — sweet treats
        Puzzle.of("sweet",
            g("Sweet foods", Difficulty.YELLOW, "cookie", "cake", "pumpkin_pie", "sweet_berries"),
            g("Cake ingredients", Difficulty.GREEN, "milk_bucket", "sugar", "egg", "wheat"),
            g("Fruit", Difficulty.BLUE, "apple", "melon_slice", "glow_berries", "chorus_fruit"),
            g("Mushroom things", Difficulty.PURPLE, "red_mushroom", "brown_mushroom", "mushroom_stew", "mycelium")),

        // 26 — the deep dark
        Puzzle.of("deep_dark",
            g("Sculk", Difficulty.YELLOW, "sculk", "sculk_sensor", "sculk_shrieker", "sculk_catalyst"),
            g("Ancient city", Difficulty.GREEN, "echo_shard", "disc_fragment_5", "recovery_compass", "reinforced_deepslate"),
            g("Cave finds", Difficulty.BLUE, "glow_lichen", "pointed_dripstone", "amethyst_shard", "moss_block"),
            g("Navigation", Difficulty.PURPLE, "compass", "lodestone", "clock", "map")),

        // 27 — spooky
        Puzzle.of("spooky",
            g("Halloween", Difficulty.YELLOW, "carved_pumpkin", "jack_o_lantern", "cobweb", "skeleton_skull"),
            g("Undead drops", Difficulty.GREEN, "rotten_flesh", "bone", "phantom_membrane", "zombie_head"),
            g("Wither summoning", Difficulty.BLUE, "soul_sand", "wither_rose", "nether_star", "wither_skeleton_skull"),
            g("Dropped by illagers", Difficulty.PURPLE, "totem_of_undying", "white_banner", "emerald", "crossbow")),

        // 28 — diamonds & netherite
        Puzzle.of("diamonds",
            g("Diamond tools", Difficulty.YELLOW, "diamond_pickaxe", "diamond_axe", "diamond_shovel", "diamond_hoe"),
            g("Gems", Difficulty.GREEN, "emerald", "amethyst_shard", "quartz", "lapis_lazuli"),
            g("Netherite-related", Difficulty.BLUE, "netherite_scrap", "ancient_debris", "netherite_upgrade_smithing_template", "netherite_block"),
            g("Beacon payments", Difficulty.PURPLE, "iron_ingot", "gold_ingot", "netherite_ingot", "diamond")),

        // 29 — animals out and about
        Puzzle.of("farm_animals",
            g("Animal products", Difficulty.YELLOW, "leather", "feather", "egg", "milk_bucket"),
            g("Breeding treats", Difficulty.GREEN, "wheat", "wheat_seeds", "carrot", "sweet_berries"),
            g("Spawn eggs", Difficulty.BLUE, "cow_spawn_egg", "pig_spawn_egg", "sheep_spawn_egg", "chicken_spawn_egg"),
            g("From a sheep", Difficulty.PURPLE, "shears", "white_wool", "mutton", "white_dye")),

        // 30 — fire
        Puzzle.of("fire",
            g("Start a fire", Difficulty.YELLOW, "flint_and_steel", "fire_charge", "lava_bucket", "campfire"),
            g("Fireworks", Difficulty.GREEN, "firework_rocket", "firework_star", "gunpowder", "paper"),
            g("Won't burn in lava", Difficulty.BLUE, "netherite_ingot", "netherite_scrap", "ancient_debris", "netherite_block"),
            g("Furnace fuel (barely)", Difficulty.PURPLE, "stick", "oak_planks", "wooden_sword", "bamboo")),

        // 31 — glass, sand & clay
        Puzzle.of("glass",
            g("Glass", Difficulty.YELLOW, "glass", "glass_pane", "glass_bottle", "tinted_glass"),
            g("Sand", Difficulty.GREEN, "sand", "red_sand", "sandstone", "red_sandstone"),
            g("See-through blocks", Difficulty.BLUE, "ice", "slime_block", "honey_block", "cobweb"),
            g("Clay products", Difficulty.PURPLE, "brick", "terracotta", "flower_pot", "decorated_pot")),

        // 32 — boss fights
        Puzzle.of("boss_fight",
            g("Wither", Difficulty.YELLOW, "nether_star", "wither_rose", "wither_skeleton_skull", "soul_sand"),
            g("Ender Dragon", Difficulty.GREEN, "dragon_egg", "dragon_head", "dragon_breath", "end_crystal"),
            g("Ocean monument", Difficulty.BLUE, "prismarine_shard", "prismarine_crystals", "wet_sponge", "sea_lantern"),
            g("Trial chambers", Difficulty.PURPLE, "trial_key", "ominous_bottle", "heavy_core", "breeze_rod")),

        // 33 — sticks
        Puzzle.of("sticks",
            g("Sticks, not tools", Difficulty.YELLOW, "torch", "ladder", "oak_fence", "arrow"),
            g("Tools", Difficulty.GREEN, "wooden_shovel", "stone_hoe", "iron_axe", "diamond_sword"),
            g("Need string", Difficulty.BLUE, "bow", "fishing_rod", "lead", "scaffolding"),
            g("Sticks in a redstone recipe", Difficulty.PURPLE, "lever", "tripwire_hook", "redstone_torch", "activator_rail")),

        // 34 — birds & bees
        Puzzle.of("birds_and_bees",
            g("Bee things", Difficulty.YELLOW, "bee_nest", "beehive", "honey_bottle", "honeycomb"),
            g("Chicken things", Difficulty.GREEN, "egg", "feather", "chicken", "cooked_chicken"),
            g("Ways to get airborne", Difficulty.BLUE, "elytra", "firework_rocket", "phantom_membrane", "trident"),
            g("Eggs (not the chicken kind)", Difficulty.PURPLE, "dragon_egg", "turtle_egg", "sniffer_egg", "frogspawn")),

        // 35 — tier by tier
        Puzzle.of("tool_tiers",
            g("Wooden tools", Difficulty.YELLOW, "wooden_pickaxe", "wooden_axe", "wooden_shovel", "wooden_hoe"),
            g("Stone tools", Difficulty.GREEN, "stone_pickaxe", "stone_axe", "stone_shovel", "stone_hoe"),
            g("Flint-related", Difficulty.BLUE, "flint", "arrow", "flint_and_steel", "gravel"),
            g("Swords", Difficulty.PURPLE, "wooden_sword", "stone_sword", "iron_sword", "golden_sword")),

        // 36 — dimensions
        Puzzle.of("dimensions",
            g("Portal parts", Difficulty.YELLOW, "obsidian", "flint_and_steel", "end_portal_frame", "ender_eye"),
            g("Nether plants", Difficulty.GREEN, "nether_wart", "crimson_fungus", "warped_fungus", "weeping_vines"),
            g("End things", Difficulty.BLUE, "end_stone", "chorus_fruit", "purpur_block", "shulker_shell"),
            g("Things that explode", Difficulty.PURPLE, "red_bed", "respawn_anchor", "tnt", "end_crystal")),

        // 37 — mob by mob
        Puzzle.of("mob_lines",
            g("Skeleton", Difficulty.YELLOW, "bone", "arrow", "bow", "skeleton_skull"),
            g("Rare zombie drops", Difficulty.GREEN, "rotten_flesh", "iron_ingot", "carrot", "potato"),
            g("Creeper-related", Difficulty.BLUE, "gunpowder", "creeper_head", "tnt", "cat_spawn_egg"),
            g("Spider", Difficulty.PURPLE, "string", "spider_eye", "cobweb", "fermented_spider_eye")),

        // 38 — map & cartography
        Puzzle.of("map_room",
            g("Navigation tools", Difficulty.YELLOW, "compass", "spyglass", "clock", "recovery_compass"),
            g("Banner patterns", Difficulty.GREEN, "creeper_banner_pattern", "skull_banner_pattern", "mojang_banner_pattern", "globe_banner_pattern"),
            g("Display items", Difficulty.BLUE, "item_frame", "glow_item_frame", "painting", "armor_stand"),
            g("Paper in the recipe", Difficulty.PURPLE, "map", "book", "firework_rocket", "cartography_table")),

        // 39 — kitchen
        Puzzle.of("kitchen",
            g("Soups & stews", Difficulty.YELLOW, "mushroom_stew", "rabbit_stew", "beetroot_soup", "suspicious_stew"),
            g("Harmful foods", Difficulty.GREEN, "poisonous_potato", "spider_eye", "rotten_flesh", "pufferfish"),
            g("Ocean snacks", Difficulty.BLUE, "cod", "salmon", "tropical_fish", "dried_kelp"),
            g("Bush & vine harvests", Difficulty.PURPLE, "sweet_berries", "glow_berries", "melon_slice", "cocoa_beans")),

        // 40 — hidden words in item names
        Puzzle.of("hidden_names",
            g("End in \"stone\"", Difficulty.YELLOW, "cobblestone", "sandstone", "glowstone", "blackstone"),
            g("Colour in the name", Difficulty.GREEN, "redstone", "blue_ice", "brown_mushroom", "white_wool"),
            g("Animal in the name", Difficulty.BLUE, "turtle_helmet", "wolf_armor", "rabbit_hide", "dragon_head"),
            g("Body part in the name", Difficulty.PURPLE, "ender_eye", "spider_eye", "rabbit_foot", "heart_of_the_sea")),

        // 41 — boom
        Puzzle.of("big_bang",
            g("Boom ingredients", Difficulty.YELLOW, "tnt", "tnt_minecart", "fire_charge", "firework_star"),
            g("Creeper", Difficulty.GREEN, "creeper_head", "creeper_spawn_egg", "creeper_banner_pattern", "gunpowder"),
            g("Survive a blast", Difficulty.BLUE, "obsidian", "crying_obsidian", "bedrock", "ancient_debris"),
            g("Explode in the wrong dimension", Difficulty.PURPLE, "red_bed", "respawn_anchor", "end_crystal", "wither_skeleton_skull")),

        // 42 — survival kit
        Puzzle.of("stay_alive",
            g("Iron armour", Difficulty.YELLOW, "iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots"),
            g("Keep you alive", Difficulty.GREEN, "shield", "totem_of_undying", "golden_apple", "milk_bucket"),
            g("Wear out", Difficulty.BLUE, "carrot_on_a_stick", "brush", "shears", "elytra"),
            g("Repair kit", Difficulty.PURPLE, "anvil", "grindstone", "phantom_membrane", "experience_bottle")),

        // 43 — making waves
        Puzzle.of("water",
            g("Boats", Difficulty.YELLOW, "oak_boat", "oak_chest_boat", "bamboo_raft", "mangrove_boat"),
            g("Underwater plants", Difficulty.GREEN, "kelp", "seagrass", "sea_pickle", "tube_coral"),
            g("Underwater helpers", Difficulty.BLUE, "turtle_helmet", "conduit", "pufferfish", "sponge"),
            g("Fishing junk & treasure", Difficulty.PURPLE, "nautilus_shell", "name_tag", "saddle", "lily_pad")),

        // 44 — caves & cliffs, theme
        Puzzle.of("caves_and_cliffs",
            g("Amethyst", Difficulty.YELLOW, "amethyst_shard", "amethyst_block", "amethyst_cluster", "tinted_glass"),
            g("Lush caves", Difficulty.GREEN, "moss_block", "spore_blossom", "azalea", "hanging_roots"),
            g("Falling blocks", Difficulty.BLUE, "sand", "gravel", "pointed_dripstone", "anvil"),
            g("Glow ___", Difficulty.PURPLE, "glow_lichen", "glow_ink_sac", "glow_item_frame", "glow_berries")),

        // 45 — pigs & piglins
        Puzzle.of("pig_pen",
            g("Pig", Difficulty.YELLOW, "porkchop", "cooked_porkchop", "carrot_on_a_stick", "saddle"),
            g("Piglin things", Difficulty.GREEN, "piglin_head", "piglin_banner_pattern", "gold_ingot", "crossbow"),
            g("Warped", Difficulty.BLUE, "warped_fungus_on_a_stick", "warped_fungus", "warped_stem", "warped_nylium"),
            g("Pink", Difficulty.PURPLE, "pink_wool", "pink_dye", "pink_petals", "pink_tulip")),

        // 46 — trial chambers
        Puzzle.of("trial_chambers",
            g("Trial chamber loot", Difficulty.YELLOW, "trial_key", "ominous_trial_key", "heavy_core", "ominous_bottle"),
            g("Tuff", Difficulty.GREEN, "tuff", "tuff_bricks", "polished_tuff", "chiseled_tuff"),
            g("Newer copper blocks", Difficulty.BLUE, "copper_bulb", "copper_grate", "copper_door", "copper_trapdoor"),
            g("Breeze", Difficulty.PURPLE, "wind_charge", "breeze_rod", "mace", "breeze_spawn_egg")),

        // 47 — wool & string
        Puzzle.of("wool_and_string",
            g("Wool crafts", Difficulty.YELLOW, "red_bed", "white_banner", "painting", "white_carpet"),
            g("String crafts", Difficulty.GREEN, "bow", "fishing_rod", "lead", "scaffolding"),
            g("Collect with shears", Difficulty.BLUE, "white_wool", "cobweb", "oak_leaves", "honeycomb"),
            g("Dyeable gear", Difficulty.PURPLE, "leather_helmet", "leather_horse_armor", "wolf_armor", "white_harness")),

        // 48 — blocks of
        Puzzle.of("blocks_of",
            g("Metal & gem blocks", Difficulty.YELLOW, "iron_block", "gold_block", "diamond_block", "emerald_block"),
            g("Nine-of blocks", Difficulty.GREEN, "coal_block", "redstone_block", "lapis_block", "hay_block"),
            g("Also crafted 3x3", Difficulty.BLUE, "slime_block", "honey_block", "bone_block", "dried_kelp_block"),
            g("\"Block\" without the compression", Difficulty.PURPLE, "magma_block", "moss_block", "note_block", "purpur_block")),

        // 49 — archaeology
        Puzzle.of("archaeology",
            g("Archaeology", Difficulty.YELLOW, "brush", "suspicious_sand", "suspicious_gravel", "decorated_pot"),
            g("Pottery sherds", Difficulty.GREEN, "angler_pottery_sherd", "arms_up_pottery_sherd", "brewer_pottery_sherd", "danger_pottery_sherd"),
            g("Sniffer", Difficulty.BLUE, "sniffer_egg", "torchflower_seeds", "pitcher_pod", "torchflower"),
            g("Cherry grove", Difficulty.PURPLE, "cherry_log", "cherry_sapling", "pink_petals", "cherry_leaves")),

        // 50 — pets
        Puzzle.of("cats_and_dogs",
            g("Fish", Difficulty.YELLOW, "cod", "salmon", "tropical_fish", "pufferfish"),
            g("Wolf things", Difficulty.GREEN, "bone", "wolf_armor", "armadillo_scute", "rotten_flesh"),
            g("Morning gifts from a cat", Difficulty.BLUE, "string", "rabbit_foot", "rabbit_hide", "phantom_membrane"),
            g("Tameable", Difficulty.PURPLE, "cat_spawn_egg", "parrot_spawn_egg", "horse_spawn_egg", "wolf_spawn_egg")),

        // 51 — doors & fences
        Puzzle.of("doors",
            g("Doors", Difficulty.YELLOW, "oak_door", "spruce_door", "iron_door", "copper_door"),
            g("Trapdoors", Difficulty.GREEN, "oak_trapdoor", "iron_trapdoor", "birch_trapdoor", "crimson_trapdoor"),
            g("Fences & walls", Difficulty.BLUE, "oak_fence", "oak_fence_gate", "cobblestone_wall", "iron_bars"),
            g("Pressure plates", Difficulty.PURPLE, "oak_pressure_plate", "stone_pressure_plate", "heavy_weighted_pressure_plate", "light_weighted_pressure_plate")),

        // 52 — quartz
        Puzzle.of("quartz",
            g("Quartz", Difficulty.YELLOW, "quartz", "quartz_block", "nether_quartz_ore", "quartz_pillar"),
            g("Quartz in the recipe", Difficulty.GREEN, "daylight_detector", "observer", "comparator", "diorite"),
            g("White blocks", Difficulty.BLUE, "white_concrete", "white_wool", "bone_block", "calcite"),
            g("Come in a polished variant", Difficulty.PURPLE, "granite", "andesite", "polished_diorite", "polished_blackstone"))
    );

    /**
     * Returns the number of puzzles by delegating to the list, so it is always in step with ALL
     * and needs no separate counter. With the entries as written it returns 52. It is only valid
     * to use as an exclusive upper bound for indexes into ALL, meaning 0 through 51 here. Because
     * ALL cannot change after initialisation, repeated calls always return the same value.
     */
    public static int size() { return ALL.size(); }
}
