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
 * Holds the jar's one item, its curing progress and its visual stage. Each change is saved and
 * sent to the client, whose renderer reads the item.
 */
public class CuringJarBlockEntity extends BlockEntity {
    /** Ticks that rotten flesh takes to cure into leather. */
    public static final int CURING_TIME = 1200;
    /** Visual stages while curing; the last one is reached when the item is leather. */
    public static final int STAGES = 4;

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

    // Cures on the server only: rotten flesh becomes leather after CURING_TIME ticks.
    public static void tick(Level level, BlockPos pos, BlockState state, CuringJarBlockEntity jar) {
        if (level.isClientSide() || !jar.storedItem.is(Items.ROTTEN_FLESH)) return;
        jar.curingProgress++;
        if (jar.curingProgress >= CURING_TIME) {
            jar.storedItem = new ItemStack(Items.LEATHER);
        }
        int stage = Math.min(jar.curingProgress * (STAGES - 1) / CURING_TIME, STAGES - 1);
        if (stage != jar.visualStage) {
            jar.setVisualStage(stage);
        } else {
            jar.setChanged();
        }
    }

    private void update() {
        setChanged();
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!storedItem.isEmpty()) tag.put("Item", storedItem.save(registries));
        tag.putInt("CuringProgress", curingProgress);
        tag.putInt("VisualStage", visualStage);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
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
