/*
 * Using this item on a zombie villager cures it at once, with no waiting period. On the server,
 * the zombie is converted into a villager, its data and experience are copied across, and the cure
 * sound plays. One item is used up unless the player is in creative mode.
 */
package com.raldaro.fleshexpanded.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GlisteningFleshItem extends Item {

    public GlisteningFleshItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof ZombieVillager zombieVillager) {
            Level level = zombieVillager.level();
            // The cure runs only on the server; the client still returns SUCCESS, so the use
            // counts on both sides.
            if (!level.isClientSide()) {
                // Passing false means the zombie's equipment does not carry over to the villager.
                Villager villager = zombieVillager.convertTo(EntityType.VILLAGER, false);
                // The cured villager keeps the profession, type, level and experience it had.
                villager.setVillagerData(zombieVillager.getVillagerData());
                villager.setVillagerXp(zombieVillager.getVillagerXp());

                level.playSound(null, zombieVillager.blockPosition(),
                        SoundEvents.ZOMBIE_VILLAGER_CURE, SoundSource.NEUTRAL,
                        1.0f, 1.0f);

                // instabuild is set for creative players, so they keep the item.
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
            }
            return InteractionResult.SUCCESS;
        }
        // PASS leaves every other target to the normal interaction handling.
        return InteractionResult.PASS;
    }
}
