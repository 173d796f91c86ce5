// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE_BRICKS = register("stone_bricks");
    public static final Block GLASS = register("glass");

    private static Block register(String name) {
        // Each entry is a plain Block here, though Minecraft builds air and glass from their own
        // classes.
        Block block = new Block(BlockBehaviour.Properties.of());
        Registries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
