// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private BlockPos position = new BlockPos(0, 0, 0);

    public Entity(Level level) { this.level = level; }

    public Level level() { return level; }

    public BlockPos blockPosition() { return position; }

    public void setPos(BlockPos position) { this.position = position; }

    public ItemEntity spawnAtLocation(Item item) {
        ItemEntity drop = new ItemEntity(level, new ItemStack(item));
        drop.setPos(position);
        level.addFreshEntity(drop);
        return drop;
    }

    public void discard() { level.removeEntity(this); }
}
