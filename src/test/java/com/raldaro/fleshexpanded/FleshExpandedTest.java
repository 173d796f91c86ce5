/*
 * Drives the mod's registration, block behaviour, renderers, event handlers and generated
 * resources through JUnit. The mod is loaded once in load() and its ModContainer is shared. level
 * and player are instance fields, and JUnit's default of one instance per test method gives each
 * test a fresh server Level and Player. place, tick, use and useOnJar put a block at POS and work
 * it. The tests then read the lists the level and player expose, such as sounds, drops and
 * messages.
 */
package com.raldaro.fleshexpanded;

import static com.raldaro.fleshexpanded.FleshExpanded.*;
import static com.raldaro.fleshexpanded.block.entity.ModBlockEntities.*;
import static net.minecraft.world.ItemInteractionResult.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.raldaro.fleshexpanded.block.entity.*;
import java.io.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.*;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import org.junit.jupiter.api.*;

class FleshExpandedTest {
    static final BlockPos POS = new BlockPos(0, 0, 0);
    static ModContainer mod;
    final Level level = new Level(false, 42);
    final Player player = new Player(level);

    @BeforeAll
    static void load() throws Exception {
        mod = ModLoader.load("Tester");
    }

    @SuppressWarnings("unchecked")
    static <T> T place(Level level, Block block) {
        level.setBlockAndUpdate(POS, block.defaultBlockState());
        return (T) level.getBlockEntity(POS);
    }

    static void tick(BlockEntity blockEntity, int ticks) {
        // This ticks the whole level the entity lives in, so anything else ticking there advances
        // too.
        for (int tick = 0; tick < ticks; tick++) blockEntity.getLevel().tick();
    }

    String use(boolean sneaking) {
        player.shiftKeyDown = sneaking;
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(POS));
        // Returns the newest message, which is a stale one if this use sent none. With no messages
        // at all, get(-1) throws.
        return player.messages.get(player.messages.size() - 1).getString();
    }

    ItemInteractionResult useOnJar(Item item) {
        // The stack put in mainHand is the same one passed to useItemOn, so its count afterwards
        // shows what the jar took.
        return level.getBlockState(POS).useItemOn(player.mainHand = new ItemStack(item), level, player, InteractionHand.MAIN_HAND, new BlockHitResult(POS));
    }

    static List<String> ours(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.namespace().equals(MODID)).map(ResourceLocation::path).toList();
    }

    @Test
    void loadRegistersTheModAndItsTab() {
        // 17 blocks are the 12 family blocks plus the glass, the jar, the vessel and two fluids.
        // 21 items are those blocks minus both fluids, plus six plain items.
        assertEquals(List.of(17, 21, 3, 2), List.of(Registries.BLOCK, Registries.ITEM, Registries.SOUND_EVENT, Registries.BLOCK_ENTITY_TYPE).stream().map(r -> ours(r).size()).toList());
        assertFalse(ours(Registries.ITEM).contains("curing_fluid") || KNOWLEDGE_VESSEL_BE.get().isValid(CURING_JAR.get().defaultBlockState()));
        assertTrue(CURING_JAR_BE.get().isValid(CURING_JAR.get().defaultBlockState()));
        CreativeModeTab tab = FLESH_EXPANDED_TAB.get();
        assertEquals(List.of("itemGroup.fleshexpanded", List.of(CreativeModeTabs.COMBAT), FLESH_BLOCK_ITEM.get()), List.of(tab.getDisplayName().getString(), tab.getTabsBefore(), tab.getIconItem().getItem()));
        // The tab is compared as one string, so its order, with each slab before its stairs, must
        // match exactly.
        assertEquals("[flesh_block, flesh_slab, flesh_stairs, flesh_wall, polished_flesh, polished_flesh_slab, polished_flesh_stairs, polished_flesh_wall, flesh_bricks, flesh_bricks_slab, "
                + "flesh_brick_stairs, flesh_brick_wall, blooded_glass, villager_flesh, glistening_flesh, knowledge_vessel, curing_jar, inactive_flesh_totem, flesh_totem, tallow, cleaver]",
                tab.getDisplayItems().stream().map(stack -> Registries.ITEM.getKey(stack.getItem()).path()).toList().toString());
    }

    @Test
    void clientStartRegistersTheConfigScreenAndLogsTheUser() {
        assertInstanceOf(ConfigurationScreen.class, mod.getCustomExtension(IConfigScreenFactory.class).get().createScreen(mod, null));
        PrintStream err = System.err;
        var log = new ByteArrayOutputStream();
        // stderr is captured with autoflush and restored before the assertion, so a failure
        // message prints normally. (?s) lets .* span lines, and the two messages must appear in
        // this order.
        System.setErr(new PrintStream(log, true));
        mod.getEventBus().post(new FMLClientSetupEvent());
        System.setErr(err);
        assertTrue(log.toString().matches("(?s).*HELLO FROM CLIENT SETUP.*MINECRAFT NAME >> Tester.*"), log::toString);
    }

    @Test
    void vesselTakesAndGivesBackAllExperienceAcrossTheBrackets() {
        KnowledgeVesselBlockEntity vessel = place(level, KNOWLEDGE_VESSEL.get());
        // With no levels and an empty vessel, neither use changes anything. The first two sounds
        // recorded at the end are the deposit and the withdrawal, which shows these two uses play
        // none.
        assertEquals(List.of("You have no XP to store.", "The vessel is empty."), List.of(use(false), use(true)));
        // Level 3 and half of the 13 points to level 4 make 34 points; 15, 16, 30 and 31 edge the brackets.
        for (int[] expected : new int[][] {{3, 34}, {15, 315}, {16, 352}, {30, 1395}, {31, 1507}}) {
            player.experienceLevel = expected[0];
            player.experienceProgress = expected[0] == 3 ? 0.5f : 0;
            String deposited = use(false);
            assertEquals(List.of("Knowledge Vessel contains " + expected[0] + " levels.", expected[1], 0), List.of(deposited, vessel.getStoredXp(), player.experienceLevel));
            assertEquals(List.of("Withdrew " + expected[0] + " levels.", 0, expected[0]), List.of(use(true), vessel.getStoredXp(), player.experienceLevel));
        }
        assertEquals(List.of(VESSEL_DEPOSIT.get(), VESSEL_WITHDRAW.get()), level.playedSounds.subList(0, 2));
    }

    @Test
    void bindingATotemTakes320Points() {
        KnowledgeVesselBlockEntity vessel = place(level, KNOWLEDGE_VESSEL.get());
        player.mainHand = new ItemStack(INACTIVE_FLESH_TOTEM.get(), 2);
        vessel.setStoredXp(319);
        assertEquals("The vessel lacks sufficient knowledge.", use(false));
        assertEquals(List.of(319, 2, 0, 0), List.of(vessel.getStoredXp(), player.mainHand.getCount(), player.inventory.size(), level.playedSounds.size()));
        vessel.setStoredXp(320);
        assertEquals("The Flesh Totem has been bound.", use(false));
        assertEquals(List.of(0, 1, TOTEM_BIND.get()), List.of(vessel.getStoredXp(), player.mainHand.getCount(), level.playedSounds.get(0)));
        // The bound totem lands in the first inventory slot with a glint and a stack size of 1,
        // while one inactive totem is used up.
        assertTrue(player.inventory.get(0).is(FLESH_TOTEM.get()) && player.inventory.get(0).hasFoil() && player.inventory.get(0).getMaxStackSize() == 1);
    }

    @Test
    void vesselKeepsItsPointsAndSoundsOnlyWhenReplaced() {
        KnowledgeVesselBlockEntity vessel = place(level, KNOWLEDGE_VESSEL.get()), loaded = place(new Level(false, 0), KNOWLEDGE_VESSEL.get());
        vessel.setStoredXp(500);
        loaded.loadWithComponents(vessel.saveWithoutMetadata(null), null);
        // A fresh state of the same block keeps the same block entity and plays nothing. Only a
        // different block triggers the depletion sound, and it plays once.
        level.setBlockAndUpdate(POS, new BlockState(KNOWLEDGE_VESSEL.get()));
        assertTrue(loaded.getStoredXp() == 500 && level.playedSounds.isEmpty() && level.getBlockEntity(POS) == vessel);
        level.setBlockAndUpdate(POS, Blocks.STONE_BRICKS.defaultBlockState());
        assertEquals(List.of(SoundEvents.RESPAWN_ANCHOR_DEPLETE.value()), level.playedSounds);
    }

    @Test
    void jarCuresOneRottenFleshIntoLeatherAndTallowAndKeepsItsStateAcrossASaveAndOnTheClient() {
        CuringJarBlockEntity jar = place(level, CURING_JAR.get()), loaded = place(new Level(false, 0), CURING_JAR.get()), client = place(new Level(true, 0), CURING_JAR.get());
        assertEquals(SUCCESS, client.getBlockState().useItemOn(new ItemStack(ROTTEN_FLESH), client.getLevel(), player, InteractionHand.MAIN_HAND, new BlockHitResult(POS)));
        // Leather is refused, and rotten flesh is taken, so the stack of one drops to 0.
        assertEquals(List.of(PASS_TO_DEFAULT_BLOCK_INTERACTION, SUCCESS, 0), List.of(useOnJar(LEATHER), useOnJar(ROTTEN_FLESH), player.mainHand.getCount()));
        assertEquals(List.of(PASS_TO_DEFAULT_BLOCK_INTERACTION, 1), List.of(useOnJar(ROTTEN_FLESH), player.mainHand.getCount()));
        tick(jar, 100);
        client.loadWithComponents(jar.getUpdatePacket().getTag(), null);
        loaded.loadWithComponents(jar.saveWithoutMetadata(null), null);
        // The client copy ticks the full 1200 yet stays rotten flesh, because tick returns on the
        // client side.
        tick(client, CuringJarBlockEntity.CURING_TIME);
        tick(loaded, CuringJarBlockEntity.CURING_TIME - 101);
        // 1099 more ticks bring progress to 1199, one short, so every copy still holds rotten
        // flesh. The next tick reaches 1200 and cures the saved copy too, so its progress survived
        // the save.
        tick(jar, CuringJarBlockEntity.CURING_TIME - 101);
        assertTrue(level.blockUpdates.contains(POS) && client.getStoredItem().is(ROTTEN_FLESH) && jar.getStoredItem().is(ROTTEN_FLESH) && loaded.getStoredItem().is(ROTTEN_FLESH));
        tick(loaded, 1);
        tick(jar, 1);
        assertTrue(loaded.getStoredItem().is(LEATHER));
        // An empty hand takes the leather out, and the player also receives tallow in the next
        // slot.
        assertEquals(List.of(PASS_TO_DEFAULT_BLOCK_INTERACTION, SUCCESS), List.of(useOnJar(LEATHER), useOnJar(null)));
        assertEquals(List.of(true, LEATHER, TALLOW.get()), List.of(jar.isEmpty(), player.inventory.get(0).getItem(), player.inventory.get(1).getItem()));
    }

    @Test
    void renderersDrawTheJarContentsAndTheVesselFlesh() {
        var items = Minecraft.getInstance().getItemRenderer().drawn;
        var blocks = Minecraft.getInstance().getBlockRenderer().drawn;
        CuringJarBlockEntity jar = place(level, CURING_JAR.get());
        for (Item stored : new Item[] {null, ROTTEN_FLESH, LEATHER}) {
            jar.setStoredItem(new ItemStack(stored));
            RegisterRenderers.create(CURING_JAR_BE.get()).render(jar, 0, new PoseStack(), null, 7, 0);
            tick(jar, 20);
        }
        // The first item drawn is the rotten flesh, so the empty jar drew none. The leather is
        // drawn under a different pose.
        assertTrue(((ItemStack) items.get(0).what()).is(ROTTEN_FLESH) && items.get(0).context() == ItemDisplayContext.GROUND && !items.get(0).pose().equals(items.get(1).pose()));
        // The three renders draw exactly two fluid blocks, with the plain fluid before the cream.
        assertEquals(List.of(CURING_FLUID.get().defaultBlockState(), CURING_FLUID_CREAM.get().defaultBlockState()), blocks.stream().map(drawn -> drawn.what()).toList());
        items.clear();
        for (float partialTick : new float[] {0, 0.5f}) RegisterRenderers.create(KNOWLEDGE_VESSEL_BE.get()).render(place(level, KNOWLEDGE_VESSEL.get()), partialTick, new PoseStack(), null, 7, 0);
        // The vessel is rendered at partial ticks 0 and 0.5. The second draw ignores the light of
        // 7 passed in and uses 15728880, which is LightTexture.FULL_BRIGHT, and the pose moves
        // between the two draws.
        assertTrue(((ItemStack) items.get(0).what()).is(GLISTENING_FLESH.get()) && items.get(1).light() == 15728880 && !items.get(0).pose().equals(items.get(1).pose()));
    }

    int fleshDrops(LivingEntity victim, Item held) {
        level.drops.clear();
        player.mainHand = new ItemStack(held);
        // Each event is a death caused by the player holding the given item. The count of villager
        // flesh over 1000 deaths estimates the drop chance.
        for (int death = 0; death < 1000; death++) NeoForge.EVENT_BUS.post(new LivingDropsEvent(victim, new DamageSource(player)));
        return (int) level.drops.stream().filter(drop -> drop.is(VILLAGER_FLESH.get())).count();
    }

    @Test
    void villagersDropFleshMoreOftenToACleaverInTheMainHand() {
        // The expected rates are about 25% and 80%. Over 1000 trials the binomial standard
        // deviation is about 14 and 13, so the tolerance of 40 is roughly three of them.
        assertEquals(250, fleshDrops(new Villager(level), LEATHER), 40);
        assertEquals(800, fleshDrops(new Villager(level), CLEAVER.get()), 40);
        assertEquals(0, fleshDrops(new ZombieVillager(level), CLEAVER.get()));
    }

    @Test
    void glisteningFleshCuresZombieVillagers() {
        ItemStack flesh = new ItemStack(GLISTENING_FLESH.get(), 2);
        VillagerData farmer = new VillagerData();
        // The same stack is used first in survival, then in creative. Each new zombie is inserted
        // at index 0, so the creative cure ends up first.
        for (boolean creative : new boolean[] {false, true}) {
            player.getAbilities().instabuild = creative;
            ZombieVillager zombie = new ZombieVillager(level);
            zombie.villagerData = farmer;
            zombie.villagerXp = 7;
            level.entities.add(0, zombie);
            assertEquals(InteractionResult.SUCCESS, flesh.getItem().interactLivingEntity(flesh, player, zombie, InteractionHand.MAIN_HAND));
        }
        Villager cured = (Villager) level.entities.get(0);
        // One flesh remains because only the survival use consumed one. The cured villager keeps
        // the zombie's data and its 7 xp, and the earlier zombie was cured as well.
        assertEquals(List.of(1, farmer, 7, Villager.class, SoundEvents.ZOMBIE_VILLAGER_CURE), List.of(flesh.getCount(), cured.villagerData, cured.villagerXp, level.entities.get(1).getClass(), level.playedSounds.get(0)));
        assertEquals(InteractionResult.PASS, flesh.getItem().interactLivingEntity(flesh, player, player, InteractionHand.MAIN_HAND));
    }

    static String read(String path) throws IOException {
        InputStream in = FleshExpandedTest.class.getResourceAsStream("/" + path);
        assertNotNull(in, path);
        return new String(in.readAllBytes());
    }

    // Follows every model that a blockstate or model names, down to its textures.
    static void assertModelsExist(String json) throws IOException {
        // Group 1 is the key and group 2 the path of any value in the mod's namespace, so vanilla
        // parents and #all don't match. The pattern needs compact JSON with no space after colons,
        // as the generator writes.
        Matcher ref = Pattern.compile("\"(\\w+)\":\"fleshexpanded:([\\w/]+)\"").matcher(json);
        while (ref.find()) {
            // model and parent keys recurse into the named model. Any other key, such as all, wall
            // or layer0, must name a texture PNG.
            if (ref.group(1).matches("model|parent")) assertModelsExist(read("assets/fleshexpanded/models/" + ref.group(2) + ".json"));
            else read("assets/fleshexpanded/textures/" + ref.group(2) + ".png");
        }
    }

    @Test
    void everyBlockItemAndSoundHasItsResources() throws IOException {
        String names = read("assets/fleshexpanded/lang/en_us.json") + read("assets/fleshexpanded/sounds.json") + "\"itemGroup.fleshexpanded\":";
        String pickaxe = read("data/minecraft/tags/block/mineable/pickaxe.json"), walls = read("data/minecraft/tags/block/walls.json");
        for (String id : ours(Registries.BLOCK)) {
            Block block = Registries.BLOCK.get(new ResourceLocation(MODID, id));
            assertModelsExist(read("assets/fleshexpanded/blockstates/" + id + ".json"));
            String loot = "data/fleshexpanded/loot_table/blocks/" + id + ".json";
            // A loot table exists exactly when a same-named item exists, so the two fluids must
            // have none.
            assertEquals(ours(Registries.ITEM).contains(id), FleshExpandedTest.class.getResource("/" + loot) != null, id);
            assertTrue(!(block instanceof SlabBlock) || read(loot).contains("\"type\":\"double\""), id);
            // The leading colon and the closing quote match whole ids, so flesh_wall isn't found
            // inside polished_flesh_wall. flesh_bricks matches flesh.* and must be tagged, while
            // blooded_glass must not be.
            assertEquals(id.matches("(polished_)?flesh.*"), pickaxe.contains(":" + id + "\""), id);
            assertEquals(block instanceof WallBlock, walls.contains(":" + id + "\""), id);
        }
        for (String id : ours(Registries.ITEM)) {
            assertModelsExist(read("assets/fleshexpanded/models/item/" + id + ".json"));
            assertTrue(names.contains((Registries.ITEM.get(new ResourceLocation(MODID, id)) instanceof BlockItem ? "\"block." : "\"item.") + MODID + "." + id + "\":"), id);
        }
        // Each sound needs a sounds.json entry in exactly this compact form, naming a sound of the
        // same id, and an .ogg file of that name.
        for (String id : ours(Registries.SOUND_EVENT)) assertTrue(names.contains("\"" + id + "\":{\"sounds\":[\"" + MODID + ":" + id + "\"]}") && read("assets/fleshexpanded/sounds/" + id + ".ogg") != null, id);
    }
}
