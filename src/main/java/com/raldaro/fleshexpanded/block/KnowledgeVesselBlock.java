/*
 * Implements a block that banks player experience points in its block entity and spends them on
 * binding totems. On the server, a click without an item use does one of three things. With an
 * inactive totem in the main hand it binds the totem for a fixed cost. When sneaking it withdraws
 * all stored points, and otherwise it deposits all of the player's points. getPlayerXp rebuilds
 * the player's point total from level and progress bar, and breaking or replacing the block plays
 * a depletion sound.
 */
package com.raldaro.fleshexpanded.block;

import com.raldaro.fleshexpanded.FleshExpanded;
import com.raldaro.fleshexpanded.block.entity.KnowledgeVesselBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class KnowledgeVesselBlock extends BaseEntityBlock {

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return null;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KnowledgeVesselBlockEntity(pos, state);
    }

    public KnowledgeVesselBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server changes state; the client falls through to the final SUCCESS, so both
        // sides report the click as handled.
        if (!level.isClientSide()) {
            BlockEntity blockEntity = level.getBlockEntity(pos);

            if (blockEntity instanceof KnowledgeVesselBlockEntity vessel) {

                ItemStack heldItem = player.getMainHandItem();

                // Binding an inactive totem costs 320 stored experience points
                if (heldItem.is(FleshExpanded.INACTIVE_FLESH_TOTEM.get())) {
                    // With fewer than 320 points nothing is taken, the player is told why, and the
                    // click still counts as handled.
                    if (vessel.getStoredXp() < 320) {
                        player.displayClientMessage(Component.literal("The vessel lacks sufficient knowledge.").withColor(0xFF5555), true);
                        return InteractionResult.SUCCESS;
                    }

                    vessel.setStoredXp(vessel.getStoredXp() - 320);

                    heldItem.shrink(1);
                    player.addItem(new ItemStack(FleshExpanded.FLESH_TOTEM.get()));
                    level.playSound(null, pos, FleshExpanded.TOTEM_BIND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                    player.displayClientMessage(Component.literal("The Flesh Totem has been bound.").withColor(0x80FF20), true);

                    return InteractionResult.SUCCESS;
                }


                // Totem binding is checked first, so sneaking with an inactive totem in hand binds
                // rather than withdraws.
                if (player.isShiftKeyDown()) {

                    int totalXp = vessel.getStoredXp();

                    if (totalXp <= 0) {
                        player.displayClientMessage(Component.literal("The vessel is empty.").withColor(0xFF5555), true);
                    } else {
                        // The level count is read before the store is zeroed, so the message
                        // reports what was withdrawn.
                        int levels = vessel.getStoredLevel();
                        player.giveExperiencePoints(totalXp);

                        level.playSound(null, pos, FleshExpanded.VESSEL_WITHDRAW.get(), SoundSource.BLOCKS, 1.0F, 1.2F);
                        vessel.setStoredXp(0);
                        player.displayClientMessage(Component.literal("Withdrew " + levels + " levels.").withColor(0x80FF20), true);
                    }
                }
                else {
                    int playerTotalXp = getPlayerXp(player);

                    if (playerTotalXp <= 0) {
                        player.displayClientMessage(Component.literal("You have no XP to store.").withColor(0xFFAA00), true);
                    } else {
                        // The vessel gains the full computed total, and the same total is then
                        // removed from the player.
                        vessel.setStoredXp(vessel.getStoredXp() + playerTotalXp);

                        level.playSound(null, pos, FleshExpanded.VESSEL_DEPOSIT.get(), SoundSource.BLOCKS, 1.0F, 0.8F);
                        player.giveExperiencePoints(-playerTotalXp);

                        player.displayClientMessage(Component.literal("Knowledge Vessel contains " + vessel.getStoredLevel() + " levels.").withColor(0x80FF20), true);
                    }
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    // Total experience points from the player's levels plus progress into the current level
    private int getPlayerXp(Player player) {
        int xp = 0;
        int level = player.experienceLevel;

        // Each pass adds the points needed to go from level i to i+1, using three linear segments;
        // for example, level 3 with an empty bar gives 7 + 9 + 11 = 27.
        for (int i = 0; i < level; i++) {
            if (i <= 15) xp += 2 * i + 7;
            else if (i <= 30) xp += 5 * i - 38;
            else xp += 9 * i - 158;
        }

        // The partial level adds progress times the next level's cost, rounded to whole points;
        // halfway through level 3, where the next level costs 13, this adds round(6.5) = 7.
        xp += Math.round(player.experienceProgress * player.getXpNeededForNextLevel());
        return xp;
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The sound plays only when a different block takes this position, not when this block
        // merely changes state.
        if (!state.is(newState.getBlock())) {
            level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.BLOCKS);
        }
        // The superclass call still has to run so that the block entity is removed along with the
        // block.
        super.onRemove(state, level, pos, newState, isMoving);
    }
}
