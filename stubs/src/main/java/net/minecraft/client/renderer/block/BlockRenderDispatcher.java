// Stand-in for Minecraft's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer.Drawn;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Records the call instead of drawing the block model, as Minecraft does.
     */
    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        drawn.add(new Drawn(state, null, light, poseStack.pose()));
    }
}
