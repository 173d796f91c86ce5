// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Each read builds a new SoundEvent, where Minecraft's holder keeps one registered instance.
     */
    public static final Holder<SoundEvent> RESPAWN_ANCHOR_DEPLETE = () -> new SoundEvent(ResourceLocation.withDefaultNamespace("block.respawn_anchor.deplete"));
    public static final SoundEvent ZOMBIE_VILLAGER_CURE = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.zombie_villager.cure"));
}
