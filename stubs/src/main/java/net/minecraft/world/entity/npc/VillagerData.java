// Stand-in for Minecraft's VillagerData.
package net.minecraft.world.entity.npc;

public class VillagerData {}
