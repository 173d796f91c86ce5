/*
 * Tracks a single stored item, how many ticks it has cured, and a display stage that tick keeps
 * between 0 and 3. Every setter, and each stage change made by tick, goes through update(). The
 * client loads the same fields that saveAdditional writes, because getUpdateTag returns the full
 * save and getUpdatePacket wraps it. Once the item is leather, tick returns at once, so progress
 * stays at CURING_TIME.
 */
package com.raldaro.fleshexpanded.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The jar's one item, its curing progress and visual stage; each change is saved and sent to the
 * client, whose renderer reads the item.
 */
public class CuringJarBlockEntity extends BlockEntity {
    /**
     * This is 60 seconds at 20 ticks a second. tick divides by it, so it must not be zero.
     */
    public static final int CURING_TIME = 1200;

    private ItemStack storedItem = ItemStack.EMPTY;
    private int curingProgress;
    private int visualStage;

    public CuringJarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CURING_JAR_BE.get(), pos, state);
    }

    public ItemStack getStoredItem() {
        return storedItem;
    }

    public void setStoredItem(ItemStack storedItem) {
        this.storedItem = storedItem;
        update();
    }

    public boolean isEmpty() {
        return storedItem.isEmpty();
    }

    public void setCuringProgress(int curingProgress) {
        this.curingProgress = curingProgress;
        update();
    }

    public void setVisualStage(int visualStage) {
        this.visualStage = visualStage;
        update();
    }

    // On the server, rotten flesh turns into leather after CURING_TIME ticks. The stage goes 0 to 2,
    // then 3 once cured; the client is sent each new stage rather than every tick.
    public static void tick(Level level, BlockPos pos, BlockState state, CuringJarBlockEntity jar) {
        if (level.isClientSide() || !jar.storedItem.is(Items.ROTTEN_FLESH)) return;
        if (++jar.curingProgress >= CURING_TIME) jar.storedItem = new ItemStack(Items.LEATHER);
        // A progress of 400 gives 400*3/1200 = 1, and 800 gives 2. At 1200 the item is swapped
        // directly and the stage becomes 3, which still reaches the client through setVisualStage.
        int stage = jar.curingProgress * 3 / CURING_TIME;
        if (stage != jar.visualStage) jar.setVisualStage(stage);
        else jar.setChanged();
    }

    private void update() {
        setChanged();
        // level is null until the entity is placed in a level, so setters called before then only
        // mark it changed. On the client, no block update is requested.
        if (level != null && !level.isClientSide()) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (!storedItem.isEmpty()) tag.put("Item", storedItem.save(registries));
        tag.putInt("CuringProgress", curingProgress);
        tag.putInt("VisualStage", visualStage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // An empty jar writes no Item key. getCompound then yields an empty tag, and parseOptional
        // turns it into ItemStack.EMPTY, so storedItem is not left null by a load.
        storedItem = ItemStack.parseOptional(registries, tag.getCompound("Item"));
        curingProgress = tag.getInt("CuringProgress");
        visualStage = tag.getInt("VisualStage");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
