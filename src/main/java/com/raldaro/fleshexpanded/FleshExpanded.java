/*
 * Declares every block, item, sound event and creative tab of the mod as static deferred entries,
 * and hooks their registers onto the mod event bus when the mod is constructed. Each field holds a
 * supplier that is not run until the matching registry event fires, so calling get() on any holder
 * before then fails. Block items reference their block holders, stair suppliers read the default
 * state of a base block, and the creative tab reads item holders, so these lookups only work once
 * the blocks and items are registered. The client-only class in this package registers renderers
 * for the block entity types that this constructor also attaches to the bus.
 */
package com.raldaro.fleshexpanded;

import com.raldaro.fleshexpanded.block.CuringJarBlock;
import com.raldaro.fleshexpanded.block.KnowledgeVesselBlock;
import com.raldaro.fleshexpanded.block.entity.ModBlockEntities;
import com.raldaro.fleshexpanded.item.CleaverItem;
import com.raldaro.fleshexpanded.item.FleshTotem;
import com.raldaro.fleshexpanded.item.GlisteningFleshItem;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TintedGlassBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * Entry point the mod loader constructs with the mod event bus; every field below is a static
 * initializer that runs when the class loads, before the constructor body.
 */
@Mod(FleshExpanded.MODID)
public class FleshExpanded {
    /**
     * Namespace shared by every register, resource location and translation key here; changing it
     * renames every registered id.
     */
    public static final String MODID = "fleshexpanded";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * One register per registry type; entries added to them do nothing until the register itself
     * is attached to the event bus in the constructor.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    
    /**
     * Copies every block property of stone bricks, such as hardness, resistance and sound, then
     * only swaps the map color shown on maps to red.
     */
    public static final DeferredBlock<Block> FLESH_BLOCK = BLOCKS.registerSimpleBlock(
            "flesh_block",
            BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                    .mapColor(MapColor.COLOR_RED)
    );

    /**
     * Registers a plain BlockItem under the same id as the block, which is what lets the block be
     * held and placed.
     */
    public static final DeferredItem<BlockItem> FLESH_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(
            "flesh_block",
            FLESH_BLOCK
    );

    /**
     * The stair supplier calls FLESH_BLOCK.get() when it runs during registration, so the base
     * block must already be registered by then or the call fails; it is declared above in the same
     * register.
     */
    public static final DeferredBlock<Block> FLESH_STAIRS = BLOCKS.register(
            "flesh_stairs",
            () -> new StairBlock(
                    FLESH_BLOCK.get().defaultBlockState(),
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> FLESH_STAIRS_ITEM = ITEMS.registerSimpleBlockItem(
            "flesh_stairs",
            FLESH_STAIRS
    );

    /**
     * Slabs and walls take no base state, only the same stone-brick-derived properties as the full
     * block.
     */
    public static final DeferredBlock<Block> FLESH_SLAB = BLOCKS.register(
            "flesh_slab",
            () -> new SlabBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> FLESH_SLAB_ITEM = ITEMS.registerSimpleBlockItem(
            "flesh_slab",
            FLESH_SLAB
    );

    /**
     * Typed as WallBlock rather than Block, unlike the slabs and stairs, so callers get the wall
     * type from get() without a cast.
     */
    public static final DeferredBlock<WallBlock> FLESH_WALL = BLOCKS.register(
            "flesh_wall",
            () -> new WallBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> FLESH_WALL_ITEM = ITEMS.registerSimpleBlockItem(
            "flesh_wall",
            FLESH_WALL
    );

    public static final DeferredBlock<Block> POLISHED_FLESH = BLOCKS.registerSimpleBlock(
            "polished_flesh",
            BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                    .mapColor(MapColor.COLOR_RED)
    );

    public static final DeferredItem<BlockItem> POLISHED_FLESH_BLOCK_ITEM = ITEMS.registerSimpleBlockItem(
            "polished_flesh",
            POLISHED_FLESH
    );

    public static final DeferredBlock<Block> POLISHED_FLESH_SLAB = BLOCKS.register(
            "polished_flesh_slab",
            () -> new SlabBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> POLISHED_FLESH_SLAB_ITEM = ITEMS.registerSimpleBlockItem(
            "polished_flesh_slab",
            POLISHED_FLESH_SLAB
    );

    /**
     * Same dependency as the flesh stairs, on POLISHED_FLESH, which is declared earlier.
     */
    public static final DeferredBlock<Block> POLISHED_FLESH_STAIRS = BLOCKS.register(
            "polished_flesh_stairs",
            () -> new StairBlock(
                    POLISHED_FLESH.get().defaultBlockState(),
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> POLISHED_FLESH_STAIRS_ITEM = ITEMS.registerSimpleBlockItem(
            "polished_flesh_stairs",
            POLISHED_FLESH_STAIRS
    );

    public static final DeferredBlock<WallBlock> POLISHED_FLESH_WALL = BLOCKS.register(
            "polished_flesh_wall",
            () -> new WallBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> POLISHED_FLESH_WALL_ITEM = ITEMS.registerSimpleBlockItem(
            "polished_flesh_wall",
            POLISHED_FLESH_WALL
    );

    public static final DeferredBlock<Block> FLESH_BRICKS = BLOCKS.registerSimpleBlock(
            "flesh_bricks",
            BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                    .mapColor(MapColor.COLOR_RED)
    );

    public static final DeferredItem<BlockItem> FLESH_BRICKS_ITEM = ITEMS.registerSimpleBlockItem(
            "flesh_bricks",
            FLESH_BRICKS
    );

    public static final DeferredBlock<Block> FLESH_BRICKS_SLAB = BLOCKS.register(
            "flesh_bricks_slab",
            () -> new SlabBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> FLESH_BRICKS_SLAB_ITEM = ITEMS.registerSimpleBlockItem(
            "flesh_bricks_slab",
            FLESH_BRICKS_SLAB
    );

    /**
     * Reads FLESH_BRICKS when the supplier runs, so the bricks block must be registered first.
     */
    public static final DeferredBlock<Block> FLESH_BRICK_STAIRS = BLOCKS.register(
            "flesh_brick_stairs",
            () -> new StairBlock(
                    FLESH_BRICKS.get().defaultBlockState(),
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> FLESH_BRICK_STAIRS_ITEM = ITEMS.registerSimpleBlockItem(
            "flesh_brick_stairs",
            FLESH_BRICK_STAIRS
    );

    public static final DeferredBlock<WallBlock> FLESH_BRICK_WALL = BLOCKS.register(
            "flesh_brick_wall",
            () -> new WallBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS)
                            .mapColor(MapColor.COLOR_RED)
            )
    );

    public static final DeferredItem<BlockItem> FLESH_BRICK_WALL_ITEM = ITEMS.registerSimpleBlockItem(
            "flesh_brick_wall",
            FLESH_BRICK_WALL
    );

    /**
     * Starts from the vanilla glass properties, then strength(0.3f) sets both destroy time and
     * blast resistance to 0.3; noOcclusion stops the block from hiding the faces of its
     * neighbours.
     */
    public static final DeferredBlock<Block> BLOODED_GLASS = BLOCKS.register(
            "blooded_glass",
            () -> new TintedGlassBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)
                            .strength(0.3f)
                            .noOcclusion()
            )
    );

    public static final DeferredItem<BlockItem> BLOODED_GLASS_ITEM = ITEMS.registerSimpleBlockItem(
            "blooded_glass",
            BLOODED_GLASS
    );

    /**
     * Built from empty properties rather than a copy, so only the 2.0 strength and the lack of
     * occlusion differ from the defaults.
     */
    public static final DeferredBlock<Block> KNOWLEDGE_VESSEL = BLOCKS.register(
            "knowledge_vessel",
            () -> new KnowledgeVesselBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion())
    );

    public static final DeferredItem<BlockItem> KNOWLEDGE_VESSEL_ITEM = ITEMS.registerSimpleBlockItem(
            "knowledge_vessel",
            KNOWLEDGE_VESSEL
    );

    /**
     * A plain item with default properties and no behaviour of its own.
     */
    public static final DeferredItem<Item> VILLAGER_FLESH = ITEMS.registerSimpleItem(
            "villager_flesh"
    );

    /**
     * Unlike the simple items, its behaviour comes from the GlisteningFleshItem class.
     */
    public static final DeferredItem<Item> GLISTENING_FLESH = ITEMS.register(
            "glistening_flesh",
            () -> new GlisteningFleshItem(new Item.Properties())
    );

    /**
     * Sound events go through their own register, which the constructor also has to attach.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, MODID);

    /**
     * createVariableRangeEvent gives the sound a hearing range that scales with the volume it is
     * played at; the id passed matches the registered name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> VESSEL_DEPOSIT =
            SOUND_EVENTS.register("vessel_deposit",
                    () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "vessel_deposit")));

    public static final DeferredHolder<SoundEvent, SoundEvent> VESSEL_WITHDRAW =
            SOUND_EVENTS.register("vessel_withdraw",
                    () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "vessel_withdraw")));

    public static final DeferredHolder<SoundEvent, SoundEvent> TOTEM_BIND =
            SOUND_EVENTS.register("totem_bind",
                    () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "totem_bind")));

    /**
     * A plain item with no behaviour here, listed in the tab next to the working FLESH_TOTEM.
     */
    public static final DeferredItem<Item> INACTIVE_FLESH_TOTEM = ITEMS.registerSimpleItem(
            "inactive_flesh_totem"
    );

    /**
     * stacksTo(1) keeps each totem in its own stack.
     */
    public static final DeferredItem<Item> FLESH_TOTEM = ITEMS.register(
            "flesh_totem",
            () -> new FleshTotem(new Item.Properties().stacksTo(1))
    );

    public static final DeferredItem<Item> TALLOW = ITEMS.register(
            "tallow",
            () -> new Item(new Item.Properties())
    );

    /**
     * durability(240) makes the item damageable, with 240 uses before it breaks.
     */
    public static final DeferredItem<Item> CLEAVER = ITEMS.register(
            "cleaver",
            () -> new CleaverItem(new Item.Properties().durability(240))
    );

    /**
     * Block with its own class; it gets a BlockItem below and appears in the tab.
     */
    public static final DeferredBlock<Block> CURING_JAR = BLOCKS.register(
            "curing_jar",
            () -> new CuringJarBlock(BlockBehaviour.Properties.of().strength(1.5f).noOcclusion())
    );

    public static final DeferredItem<BlockItem> CURING_JAR_ITEM = ITEMS.registerSimpleBlockItem(
            "curing_jar",
            CURING_JAR
    );

    /**
     * Destroy time -1 makes the block unbreakable, the huge resistance keeps explosions from
     * removing it, and noLootTable means it drops nothing; no item is registered for it in this
     * class.
     */
    public static final DeferredBlock<Block> CURING_FLUID = BLOCKS.register(
            "curing_fluid",
            () -> new Block(BlockBehaviour.Properties.of().noLootTable().strength(-1.0F, 3600000.0F).noOcclusion())
    );

    /**
     * Same unbreakable, lootless setup as CURING_FLUID under a separate id.
     */
    public static final DeferredBlock<Block> CURING_FLUID_CREAM = BLOCKS.register(
            "curing_fluid_cream",
            () -> new Block(BlockBehaviour.Properties.of().noLootTable().strength(-1.0F, 3600000.0F).noOcclusion())
    );

    /**
     * withTabsBefore(COMBAT) places this tab right after the combat tab, and the icon is a
     * supplier so the item is only looked up once the tab is drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FLESH_EXPANDED_TAB =
            CREATIVE_MODE_TABS.register("flesh_expanded", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.fleshexpanded"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> FLESH_BLOCK_ITEM.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in exactly this order; an item left out of this
                        // lambda is still registered but cannot be picked from this tab.
                        output.accept(FLESH_BLOCK_ITEM.get());
                        output.accept(FLESH_SLAB_ITEM.get());
                        output.accept(FLESH_STAIRS_ITEM.get());
                        output.accept(FLESH_WALL_ITEM.get());
                        output.accept(POLISHED_FLESH_BLOCK_ITEM.get());
                        output.accept(POLISHED_FLESH_SLAB_ITEM.get());
                        output.accept(POLISHED_FLESH_STAIRS_ITEM.get());
                        output.accept(POLISHED_FLESH_WALL_ITEM.get());
                        output.accept(FLESH_BRICKS_ITEM.get());
                        output.accept(FLESH_BRICKS_SLAB_ITEM.get());
                        output.accept(FLESH_BRICK_STAIRS_ITEM.get());
                        output.accept(FLESH_BRICK_WALL_ITEM.get());
                        output.accept(BLOODED_GLASS_ITEM.get());
                        output.accept(VILLAGER_FLESH.get());
                        output.accept(GLISTENING_FLESH.get());
                        output.accept(KNOWLEDGE_VESSEL_ITEM.get());
                        output.accept(CURING_JAR_ITEM.get());
                        output.accept(INACTIVE_FLESH_TOTEM.get());
                        output.accept(FLESH_TOTEM.get());
                        output.accept(TALLOW.get());
                        output.accept(CLEAVER.get());
                    }).build());

    /**
     * Runs once at mod load; if any of these register calls is removed, that register's holders
     * never resolve and their get() calls fail.
     */
    public FleshExpanded(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // The block entity types live in a separate class but need the same event bus to be
        // registered.
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        SOUND_EVENTS.register(modEventBus); // Register custom sound events
    }
}
