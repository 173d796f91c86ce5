/*
 * Implements the curing jar, a block whose block entity holds one item and changes on player
 * clicks. An empty hand takes out cured leather, and rotten flesh goes into an empty jar. Clicks
 * work through the entity's stored-item, curing-progress and visual-stage setters, while per-tick
 * curing runs through the ticker bound to the entity's static tick method.
 */
package com.raldaro.fleshexpanded.block;

import com.raldaro.fleshexpanded.FleshExpanded;
import com.raldaro.fleshexpanded.block.entity.CuringJarBlockEntity;
import com.raldaro.fleshexpanded.block.entity.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CuringJarBlock extends BaseEntityBlock {
    public CuringJarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return null;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CuringJarBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper hands back the ticker only when the requested type is the registered
        // curing jar type. The ticker is not restricted by side, so it runs on both client and
        // server.
        return createTickerHelper(type, ModBlockEntities.CURING_JAR_BE.get(), CuringJarBlockEntity::tick);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        // All jar changes happen on the server; the client reports the same uses as handled, so that
        // it does not go on to use the held item.
        BlockEntity blockEntity = level.getBlockEntity(pos);

        if (blockEntity instanceof CuringJarBlockEntity jar) {
            // Empty hand on cured leather: hand out leather and tallow, then reset the jar
            if (!jar.isEmpty() && jar.getStoredItem().is(Items.LEATHER) && stack.isEmpty()) {
                // The client returns before changing anything, so leather and tallow are granted
                // once, by the server.
                if (level.isClientSide()) return ItemInteractionResult.SUCCESS;
                player.addItem(new ItemStack(Items.LEATHER));

                player.addItem(new ItemStack(FleshExpanded.TALLOW.get()));

                // Clearing the item and zeroing progress and stage puts the jar back in the empty
                // state that the rotten flesh branch below requires.
                jar.setStoredItem(ItemStack.EMPTY);
                jar.setCuringProgress(0);
                jar.setVisualStage(0);

                return ItemInteractionResult.SUCCESS;
            }

            if (jar.isEmpty() && stack.is(Items.ROTTEN_FLESH)) {
                if (level.isClientSide()) return ItemInteractionResult.SUCCESS;
                jar.setStoredItem(new ItemStack(Items.ROTTEN_FLESH));

                jar.setCuringProgress(0);
                jar.setVisualStage(0);

                // Exactly one flesh is taken from the held stack, and the jar keeps its own fresh
                // single-item stack rather than the held one.
                stack.shrink(1);
                return ItemInteractionResult.SUCCESS;
            }
        }

        // Any other case falls through to normal block handling, such as a filled hand while
        // leather is stored, or any click on a jar still holding flesh.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }
}
