/*
 * Keeps one experience-point total for the vessel, saved under StoredXp, and can express it as
 * whole player levels.
 */
package com.raldaro.fleshexpanded.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class KnowledgeVesselBlockEntity extends BlockEntity {
    private int storedXp;

    public KnowledgeVesselBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.KNOWLEDGE_VESSEL_BE.get(), pos, state);
    }

    public int getStoredXp() {
        return storedXp;
    }

    public void setStoredXp(int storedXp) {
        // This only marks the entity to be saved; unlike the curing jar, it sends no block update
        // to clients.
        this.storedXp = storedXp;
        setChanged();
    }

    // Whole levels the stored points make, at the player's costs per level i: 2i+7, 5i-38 or 9i-158.
    public int getStoredLevel() {
        // For example, 34 points pays 7, 9 and 11 for levels 1 to 3 and leaves 7, which is below
        // the 13 that level 4 costs, so 3 is returned. Leftover points are dropped, and zero or
        // negative storage gives 0.
        int points = storedXp, level = 0;
        for (int cost = 7; points >= cost; cost = level <= 15 ? 2 * level + 7 : level <= 30 ? 5 * level - 38 : 9 * level - 158) {
            points -= cost;
            level++;
        }
        return level;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("StoredXp", storedXp);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        storedXp = tag.getInt("StoredXp");
    }
}
