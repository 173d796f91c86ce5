package com.raldaro.fleshexpanded;

import static com.raldaro.fleshexpanded.FleshExpanded.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.raldaro.fleshexpanded.block.entity.*;
import com.raldaro.fleshexpanded.client.renderer.*;
import java.io.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.*;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import org.junit.jupiter.api.*;

class FleshExpandedTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static ModContainer mod;
    final Level level = new Level(false, 42);
    final Player player = new Player(level);

    @BeforeAll
    static void load() throws Exception {
        mod = ModLoader.load("Tester");
    }

    @SuppressWarnings("unchecked")
    <T> T place(Level level, Block block) {
        level.setBlockAndUpdate(POS, block.defaultBlockState());
        return (T) level.getBlockEntity(POS);
    }

    String use() {
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(POS));
        return player.messages.get(player.messages.size() - 1).getString();
    }

    ItemInteractionResult useOnJar(ItemStack stack) {
        return level.getBlockState(POS).useItemOn(stack, level, player, InteractionHand.MAIN_HAND, new BlockHitResult(POS));
    }

    void tick(Level level, int ticks) {
        for (int tick = 0; tick < ticks; tick++) level.tick();
    }

    static List<String> ours(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.namespace().equals(MODID)).map(ResourceLocation::path).toList();
    }

    @Test
    void loadRegistersTheModAndItsTab() {
        assertEquals(List.of(17, 21, 3, 2), List.of(ours(Registries.BLOCK).size(), ours(Registries.ITEM).size(), ours(Registries.SOUND_EVENT).size(), ours(Registries.BLOCK_ENTITY_TYPE).size()));
        assertFalse(ours(Registries.ITEM).contains("curing_fluid") || ours(Registries.ITEM).contains("curing_fluid_cream"));
        assertTrue(ModBlockEntities.CURING_JAR_BE.get().isValid(CURING_JAR.get().defaultBlockState()));
        assertFalse(ModBlockEntities.KNOWLEDGE_VESSEL_BE.get().isValid(CURING_JAR.get().defaultBlockState()));
        CreativeModeTab tab = FLESH_EXPANDED_TAB.get();
        assertEquals("itemGroup.fleshexpanded", tab.getDisplayName().getString());
        assertEquals(List.of(CreativeModeTabs.COMBAT), tab.getTabsBefore());
        assertSame(FLESH_BLOCK_ITEM.get(), tab.getIconItem().getItem());
        assertEquals("[flesh_block, flesh_slab, flesh_stairs, flesh_wall, polished_flesh, polished_flesh_slab, polished_flesh_stairs, polished_flesh_wall, "
                + "flesh_bricks, flesh_bricks_slab, flesh_brick_stairs, flesh_brick_wall, blooded_glass, villager_flesh, glistening_flesh, knowledge_vessel, "
                + "curing_jar, inactive_flesh_totem, flesh_totem, tallow, cleaver]", tab.getDisplayItems().stream().map(s -> Registries.ITEM.getKey(s.getItem()).path()).toList().toString());
    }

    @Test
    void clientStartRegistersConfigScreenAndRenderersAndLogsTheUser() {
        assertInstanceOf(ConfigurationScreen.class, mod.getCustomExtension(IConfigScreenFactory.class).get().createScreen(mod, new Screen()));
        assertInstanceOf(CuringJarRenderer.class, BlockEntityRenderers.create(ModBlockEntities.CURING_JAR_BE.get()));
        assertInstanceOf(KnowledgeVesselRenderer.class, BlockEntityRenderers.create(ModBlockEntities.KNOWLEDGE_VESSEL_BE.get()));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        mod.getEventBus().post(new FMLClientSetupEvent());
        System.setErr(err);
        assertTrue(log.toString().matches("(?s).*HELLO FROM CLIENT SETUP.*MINECRAFT NAME >> Tester.*"), log::toString);
    }

    @Test
    void vesselDepositsAndWithdrawsAllExperienceAcrossTheBrackets() {
        KnowledgeVesselBlockEntity vessel = place(level, KNOWLEDGE_VESSEL.get());
        assertEquals("You have no XP to store.", use());
        player.shiftKeyDown = true;
        assertEquals("The vessel is empty.", use());
        assertTrue(level.playedSounds.isEmpty());
        // Levels 3 (and half of the 13 points to level 4), 15, 16, 30 and 31 hold these points.
        int[][] levelsAndPoints = {{3, 34}, {15, 315}, {16, 352}, {30, 1395}, {31, 1507}};
        for (int[] expected : levelsAndPoints) {
            player.experienceLevel = expected[0];
            player.experienceProgress = expected[0] == 3 ? 0.5f : 0;
            player.shiftKeyDown = false;
            assertEquals("Knowledge Vessel contains " + expected[0] + " levels.", use());
            assertEquals(List.of(expected[1], 0, 0f), List.of(vessel.getStoredXp(), player.experienceLevel, player.experienceProgress));
            player.shiftKeyDown = true;
            assertEquals("Withdrew " + expected[0] + " levels.", use());
            assertEquals(List.of(0, expected[0]), List.of(vessel.getStoredXp(), player.experienceLevel));
        }
        assertEquals(List.of(VESSEL_DEPOSIT.get(), VESSEL_WITHDRAW.get()), level.playedSounds.subList(0, 2));
    }

    @Test
    void bindingATotemTakes320Points() {
        KnowledgeVesselBlockEntity vessel = place(level, KNOWLEDGE_VESSEL.get());
        player.mainHand = new ItemStack(INACTIVE_FLESH_TOTEM.get(), 2);
        vessel.setStoredXp(319);
        assertEquals("The vessel lacks sufficient knowledge.", use());
        assertEquals(List.of(319, 2), List.of(vessel.getStoredXp(), player.mainHand.getCount()));
        assertTrue(player.inventory.isEmpty() && level.playedSounds.isEmpty());
        vessel.setStoredXp(320);
        assertEquals("The Flesh Totem has been bound.", use());
        assertEquals(List.of(0, 1), List.of(vessel.getStoredXp(), player.mainHand.getCount()));
        ItemStack totem = player.inventory.get(0);
        assertTrue(totem.is(FLESH_TOTEM.get()) && totem.hasFoil() && totem.getMaxStackSize() == 1);
        assertEquals(List.of(TOTEM_BIND.get()), level.playedSounds);
    }

    @Test
    void vesselKeepsItsPointsAndSoundsOnlyWhenReplaced() {
        KnowledgeVesselBlockEntity vessel = place(level, KNOWLEDGE_VESSEL.get());
        vessel.setStoredXp(500);
        KnowledgeVesselBlockEntity loaded = place(new Level(false, 0), KNOWLEDGE_VESSEL.get());
        loaded.loadWithComponents(vessel.saveWithoutMetadata(null), null);
        assertEquals(500, loaded.getStoredXp());
        level.setBlockAndUpdate(POS, new BlockState(KNOWLEDGE_VESSEL.get()));
        assertTrue(level.playedSounds.isEmpty() && level.getBlockEntity(POS) == vessel);
        level.setBlockAndUpdate(POS, Blocks.STONE_BRICKS.defaultBlockState());
        assertEquals(List.of(SoundEvents.RESPAWN_ANCHOR_DEPLETE.value()), level.playedSounds);
    }

    @Test
    void jarCuresOneRottenFleshIntoLeatherAndTallow() {
        CuringJarBlockEntity jar = place(level, CURING_JAR.get());
        ItemStack flesh = new ItemStack(Items.ROTTEN_FLESH, 3), leather = new ItemStack(Items.LEATHER);
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, useOnJar(leather));
        assertEquals(ItemInteractionResult.SUCCESS, useOnJar(flesh));
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, useOnJar(flesh));
        assertEquals(2, flesh.getCount());
        tick(level, CuringJarBlockEntity.CURING_TIME - 1);
        assertTrue(jar.getStoredItem().is(Items.ROTTEN_FLESH));
        level.tick();
        assertTrue(jar.getStoredItem().is(Items.LEATHER));
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, useOnJar(leather));
        assertEquals(ItemInteractionResult.SUCCESS, useOnJar(ItemStack.EMPTY));
        assertTrue(jar.isEmpty());
        assertEquals(List.of(Items.LEATHER, TALLOW.get()), player.inventory.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void jarStateSurvivesASaveAndReachesTheClient() {
        CuringJarBlockEntity jar = place(level, CURING_JAR.get());
        useOnJar(new ItemStack(Items.ROTTEN_FLESH));
        tick(level, 100);
        assertEquals(POS, level.blockUpdates.get(0));
        Level client = new Level(true, 0);
        CuringJarBlockEntity clientJar = place(client, CURING_JAR.get()), loaded = place(new Level(false, 0), CURING_JAR.get());
        clientJar.loadWithComponents(jar.getUpdatePacket().getTag(), null);
        tick(client, CuringJarBlockEntity.CURING_TIME);
        assertTrue(clientJar.getStoredItem().is(Items.ROTTEN_FLESH));
        loaded.loadWithComponents(jar.saveWithoutMetadata(null), null);
        tick(loaded.getLevel(), CuringJarBlockEntity.CURING_TIME - 100);
        assertTrue(loaded.getStoredItem().is(Items.LEATHER));
    }

    @Test
    void renderersDrawTheJarContentsAndTheVesselFlesh() {
        var items = Minecraft.getInstance().getItemRenderer().drawn;
        var blocks = Minecraft.getInstance().getBlockRenderer().drawn;
        CuringJarBlockEntity jar = place(level, CURING_JAR.get());
        var jarRenderer = BlockEntityRenderers.create(ModBlockEntities.CURING_JAR_BE.get());
        jarRenderer.render(jar, 0, new PoseStack(), null, 7, 0);
        assertTrue(items.isEmpty() && blocks.isEmpty());
        jar.setStoredItem(new ItemStack(Items.ROTTEN_FLESH));
        jarRenderer.render(jar, 0, new PoseStack(), null, 7, 0);
        tick(level, 20);
        jar.setStoredItem(new ItemStack(Items.LEATHER));
        jarRenderer.render(jar, 0, new PoseStack(), null, 7, 0);
        assertTrue(((ItemStack) items.get(0).what()).is(Items.ROTTEN_FLESH) && items.get(0).context() == ItemDisplayContext.GROUND);
        assertNotEquals(items.get(0).pose(), items.get(1).pose());
        assertEquals(List.of(CURING_FLUID.get().defaultBlockState(), CURING_FLUID_CREAM.get().defaultBlockState()), blocks.stream().map(d -> d.what()).toList());
        items.clear();
        KnowledgeVesselBlockEntity vessel = place(level, KNOWLEDGE_VESSEL.get());
        var vesselRenderer = BlockEntityRenderers.create(ModBlockEntities.KNOWLEDGE_VESSEL_BE.get());
        vesselRenderer.render(vessel, 0, new PoseStack(), null, 7, 0);
        vesselRenderer.render(vessel, 0.5f, new PoseStack(), null, 7, 0);
        assertTrue(((ItemStack) items.get(0).what()).is(GLISTENING_FLESH.get()) && items.get(1).light() == 15728880);
        assertNotEquals(items.get(0).pose(), items.get(1).pose());
    }

    long fleshDrops(LivingEntity victim, Item held) {
        level.entities.clear();
        player.mainHand = new ItemStack(held);
        for (int death = 0; death < 1000; death++) NeoForge.EVENT_BUS.post(new LivingDropsEvent(victim, new DamageSource(player)));
        return level.entities.stream().filter(e -> ((ItemEntity) e).getItem().is(VILLAGER_FLESH.get())).count();
    }

    @Test
    void villagersDropFleshMoreOftenToACleaverInTheMainHand() {
        assertEquals(250, fleshDrops(new Villager(level), Items.LEATHER), 40);
        assertEquals(800, fleshDrops(new Villager(level), CLEAVER.get()), 40);
        assertEquals(0, fleshDrops(new ZombieVillager(level), CLEAVER.get()));
    }

    @Test
    void glisteningFleshCuresZombieVillagers() {
        ItemStack flesh = new ItemStack(GLISTENING_FLESH.get(), 2);
        ZombieVillager zombie = new ZombieVillager(level);
        level.addFreshEntity(zombie);
        assertEquals(InteractionResult.SUCCESS, flesh.getItem().interactLivingEntity(flesh, player, zombie, InteractionHand.MAIN_HAND));
        assertTrue(level.entities.size() == 1 && level.entities.get(0) instanceof Villager && flesh.getCount() == 1);
        assertEquals(List.of(SoundEvents.ZOMBIE_VILLAGER_CURE), level.playedSounds);
        assertEquals(InteractionResult.PASS, flesh.getItem().interactLivingEntity(flesh, player, (Villager) level.entities.get(0), InteractionHand.MAIN_HAND));
        player.getAbilities().instabuild = true;
        flesh.getItem().interactLivingEntity(flesh, player, new ZombieVillager(level), InteractionHand.MAIN_HAND);
        assertEquals(1, flesh.getCount());
    }

    static String read(String path) throws IOException {
        InputStream in = FleshExpandedTest.class.getResourceAsStream("/" + path);
        assertNotNull(in, path);
        return new String(in.readAllBytes());
    }

    // Follows every model a blockstate or model names down to its textures.
    static void assertModelsExist(String json) throws IOException {
        Matcher ref = Pattern.compile("\"(\\w+)\":\"fleshexpanded:([\\w/]+)\"").matcher(json);
        while (ref.find()) {
            if (ref.group(1).matches("model|parent")) assertModelsExist(read("assets/fleshexpanded/models/" + ref.group(2) + ".json"));
            else read("assets/fleshexpanded/textures/" + ref.group(2) + ".png");
        }
    }

    @Test
    void everyBlockItemAndSoundHasItsResources() throws IOException {
        String names = read("assets/fleshexpanded/lang/en_us.json"), sounds = read("assets/fleshexpanded/sounds.json");
        String pickaxe = read("data/minecraft/tags/block/mineable/pickaxe.json"), walls = read("data/minecraft/tags/block/walls.json");
        assertTrue(names.contains("\"itemGroup.fleshexpanded\":"));
        for (String id : ours(Registries.BLOCK)) {
            Block block = Registries.BLOCK.get(ResourceLocation.fromNamespaceAndPath(MODID, id));
            assertModelsExist(read("assets/fleshexpanded/blockstates/" + id + ".json"));
            String loot = "/data/fleshexpanded/loot_table/blocks/" + id + ".json";
            assertEquals(ours(Registries.ITEM).contains(id), FleshExpandedTest.class.getResource(loot) != null, id);
            assertTrue(!(block instanceof SlabBlock) || read(loot.substring(1)).contains("\"type\":\"double\""), id);
            assertEquals(id.matches("(polished_)?flesh.*"), pickaxe.contains(MODID + ":" + id + "\""), id);
            assertEquals(block instanceof WallBlock, walls.contains(MODID + ":" + id + "\""), id);
        }
        for (String id : ours(Registries.ITEM)) {
            assertModelsExist(read("assets/fleshexpanded/models/item/" + id + ".json"));
            String kind = Registries.ITEM.get(ResourceLocation.fromNamespaceAndPath(MODID, id)) instanceof BlockItem ? "\"block." : "\"item.";
            assertTrue(names.contains(kind + MODID + "." + id + "\":"), id);
        }
        for (String id : ours(Registries.SOUND_EVENT)) {
            assertTrue(sounds.contains("\"" + id + "\":{\"sounds\":[\"" + MODID + ":" + id + "\"]}"), id);
            read("assets/fleshexpanded/sounds/" + id + ".ogg");
        }
    }
}
