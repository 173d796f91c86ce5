// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.Function;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

public record EntityType<T extends LivingEntity>(Function<Level, T> factory) {
    public static final EntityType<Villager> VILLAGER = new EntityType<>(Villager::new);
}
