/*
 * Draws a glistening flesh item floating and spinning above every knowledge vessel, whatever
 * amount of experience the vessel holds.
 */
package com.raldaro.fleshexpanded.client.renderer;

import com.raldaro.fleshexpanded.FleshExpanded;
import com.raldaro.fleshexpanded.block.entity.KnowledgeVesselBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.AxisAngle4f;
import org.joml.Quaternionf;

public class KnowledgeVesselRenderer implements BlockEntityRenderer<KnowledgeVesselBlockEntity> {
    public KnowledgeVesselRenderer(BlockEntityRendererProvider.Context context) {

    }

    @Override
    public void render(KnowledgeVesselBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        poseStack.pushPose();

        // Bobs by at most 0.03 blocks, with one cycle every 2π/0.05 ≈ 126 ticks.
        float heightBob = (float) Math.sin((blockEntity.getLevel().getGameTime() + partialTick) * 0.05f) * 0.03f;

        poseStack.translate(0.5, 0.52 + heightBob, 0.5);

        // Turns two degrees per tick about the vertical axis, so one full turn takes 180 ticks.
        float yRotation = (blockEntity.getLevel().getGameTime() + partialTick) * 2f;

        poseStack.mulPose(new Quaternionf(new AxisAngle4f((float)Math.toRadians(yRotation), 0, 1, 0)));
        // Scaling comes after the move and spin, so shrinking the item to 90 percent leaves its
        // height and centre unchanged.
        poseStack.scale(0.9f, 0.9f, 0.9f);

        // Rendered at full brightness regardless of surrounding light
        Minecraft.getInstance().getItemRenderer().renderStatic(
                new ItemStack(FleshExpanded.GLISTENING_FLESH.get()),
                ItemDisplayContext.GROUND,
                LightTexture.FULL_BRIGHT,
                packedOverlay,
                poseStack,
                bufferSource,
                blockEntity.getLevel(),
                0
        );

        poseStack.popPose();
    }
}
