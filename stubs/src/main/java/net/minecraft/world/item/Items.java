// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item LEATHER = register("leather");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        Registries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
