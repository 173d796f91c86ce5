// Stand-in for Minecraft's SwordItem.
package net.minecraft.world.item;

public class SwordItem extends Item {
    /**
     * The tier is ignored here, while Minecraft's sword keeps it.
     */
    public SwordItem(Tiers tier, Properties properties) { super(properties); }

    public static Attributes createAttributes(Tiers tier, int attackDamage, float attackSpeed) {
        return new Attributes(attackDamage + tier.getAttackDamageBonus(), attackSpeed);
    }

    // Stands in for Minecraft's ItemAttributeModifiers.
    public record Attributes(float attackDamage, float attackSpeed) {}
}
