// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;

public record Minecraft(User getUser, ItemRenderer getItemRenderer, BlockRenderDispatcher getBlockRenderer) {
    private static Minecraft instance;

    public Minecraft {
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public record User(String getName) {}
}
