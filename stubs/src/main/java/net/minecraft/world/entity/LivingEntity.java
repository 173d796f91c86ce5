// Stand-in for Minecraft's LivingEntity, with what Minecraft's Entity gives it.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Level level;

    public LivingEntity(Level level) { this.level = level; }
    public Level level() { return level; }
    public BlockPos blockPosition() { return new BlockPos(0, 0, 0); }
    // The dropped stack lies in the level's drops; no item entity is modelled.
    public void spawnAtLocation(Item item) { level.drops.add(new ItemStack(item)); }
}
