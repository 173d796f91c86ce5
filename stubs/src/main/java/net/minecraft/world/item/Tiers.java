// Stand-in for Minecraft's Tiers.
package net.minecraft.world.item;

public enum Tiers {
    IRON;

    public float getAttackDamageBonus() { return 2.0f; }
}
