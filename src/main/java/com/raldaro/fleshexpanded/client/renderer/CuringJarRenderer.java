/*
 * Draws the curing jar's contents each frame. An empty jar draws nothing; otherwise the stored
 * item bobs and tilts inside, along with a fluid block whose look depends on whether the item is
 * leather.
 */
package com.raldaro.fleshexpanded.client.renderer;

import com.raldaro.fleshexpanded.FleshExpanded;
import com.raldaro.fleshexpanded.block.entity.CuringJarBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Quaternionf;

public class CuringJarRenderer implements BlockEntityRenderer<CuringJarBlockEntity> {
    public CuringJarRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(CuringJarBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        if (blockEntity.getStoredItem().isEmpty())
            return;

        poseStack.pushPose();

        // This inner pose keeps the bobbing, rotation and scale to the item; it is popped before
        // the fluid is drawn, so the fluid sits at the block's unmoved origin.
        poseStack.pushPose();

        // Adding partialTick to the tick count smooths the motion between game ticks.
        float time = blockEntity.getLevel().getGameTime() + partialTick;

        // Gentle floating and rocking of the stored item
        float heightBob = (float) Math.sin(time * 0.033f) * 0.015f;

        // The different frequencies keep the tilts out of step: X swings within ±4 degrees over
        // about 242 ticks, and Z within ±3 degrees over about 286.
        float angleX = (float) Math.sin(time * 0.026f) * 4.0f;
        float angleZ = (float) Math.cos(time * 0.022f) * 3.0f;

        // Centres the item horizontally at 0.38 blocks up, shifting at most 0.015 either way over
        // a cycle of about 190 ticks.
        poseStack.translate(0.5, 0.38 + heightBob, 0.5);

        Quaternionf rotation = new Quaternionf()
                .rotationXYZ((float) Math.toRadians(angleX), 0, (float) Math.toRadians(angleZ));

        poseStack.mulPose(rotation);

        poseStack.scale(0.7f, 0.7f, 0.7f);


        Minecraft.getInstance().getItemRenderer().renderStatic(
                blockEntity.getStoredItem(),
                ItemDisplayContext.GROUND,
                packedLight,
                packedOverlay,
                poseStack,
                bufferSource,
                blockEntity.getLevel(),
                0
        );
        poseStack.popPose();

        BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRenderer();

        BlockState fluid;
        // Leather switches the fluid to the cream variant; any other stored item uses the regular
        // curing fluid.
        if (blockEntity.getStoredItem().is(Items.LEATHER)) {
            fluid = FleshExpanded.CURING_FLUID_CREAM.get().defaultBlockState();
        } else {
            fluid = FleshExpanded.CURING_FLUID.get().defaultBlockState();
        }

        dispatcher.renderSingleBlock(fluid, poseStack, bufferSource, packedLight, packedOverlay);

        poseStack.popPose();
    }
}
