/*
 * When a villager dies, it may drop one villager flesh: the chance is 25%, or 80% when a player
 * kills it holding the cleaver in the main hand.
 */
package com.raldaro.fleshexpanded.event;

import com.raldaro.fleshexpanded.FleshExpanded;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber(modid = FleshExpanded.MODID)
public class VillagerDropEvents {

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Villager) {
            float chance = 0.25f;
            
            // The higher chance needs a player as the damage source's entity, so any other killer
            // keeps 25%.
            if (event.getSource().getEntity() instanceof Player player) {
                if (player.getMainHandItem().is(FleshExpanded.CLEAVER.get())) {
                    chance = 0.80f;
                }
            }

            // nextFloat gives a value in [0,1), so a roll of 0.5 drops flesh only with the
            // cleaver; the item is spawned in the world rather than added to the event's drop
            // list.
            if (event.getEntity().level().random.nextFloat() < chance) {
                event.getEntity().spawnAtLocation(FleshExpanded.VILLAGER_FLESH.get());
            }
        }
    }
}
