/*
 * A plain item that always shows the enchantment glint, because isFoil returns true for every
 * stack.
 */
package com.raldaro.fleshexpanded.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FleshTotem extends Item {

    public FleshTotem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
