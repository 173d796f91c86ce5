// Stand-in for Minecraft's ZombieVillager.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.level.Level;

public class ZombieVillager extends LivingEntity {
    public VillagerData villagerData;
    public int villagerXp;

    public ZombieVillager(Level level) { super(level); }
    public VillagerData getVillagerData() { return villagerData; }
    public int getVillagerXp() { return villagerXp; }

    // The new entity takes this one's place in the level; equipment is not modelled.
    public <T extends LivingEntity> T convertTo(EntityType<T> type, boolean transferInventory) {
        T converted = type.factory().apply(level());
        level().entities.set(level().entities.indexOf(this), converted);
        return converted;
    }
}
