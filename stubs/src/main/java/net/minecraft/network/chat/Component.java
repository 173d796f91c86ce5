// Stand-in for Minecraft's Component: a translation key reads as the key, and colour is not kept.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(String text) { return new Component(text); }
    public static Component translatable(String key) { return new Component(key); }
    public Component withColor(int color) { return this; }
}
