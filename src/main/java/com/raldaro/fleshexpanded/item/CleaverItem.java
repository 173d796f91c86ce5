/*
 * An iron-tier sword whose attribute modifiers add 4 to the tier's attack damage bonus and -2.6 to
 * attack speed.
 */
package com.raldaro.fleshexpanded.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class CleaverItem extends SwordItem {

    public CleaverItem(Properties properties) {
        super(Tiers.IRON, properties.attributes(
                SwordItem.createAttributes(Tiers.IRON, 4, -2.6f)
        ));
    }
}
