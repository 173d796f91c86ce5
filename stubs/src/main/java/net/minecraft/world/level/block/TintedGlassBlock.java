// Stand-in for Minecraft's TintedGlassBlock.
package net.minecraft.world.level.block;

public class TintedGlassBlock extends Block {
    public TintedGlassBlock(Properties properties) { super(properties); }
}
