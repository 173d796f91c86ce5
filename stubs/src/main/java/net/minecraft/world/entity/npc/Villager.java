// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    public VillagerData villagerData;
    public int villagerXp;

    public Villager(Level level) { super(level); }
    public void setVillagerData(VillagerData data) { villagerData = data; }
    public void setVillagerXp(int xp) { villagerXp = xp; }
}
