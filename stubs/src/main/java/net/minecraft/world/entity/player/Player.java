// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public int experienceLevel;
    public float experienceProgress;
    public final List<ItemStack> inventory = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();
    public ItemStack mainHand = ItemStack.EMPTY;
    public boolean shiftKeyDown;
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(level); }

    // Level n costs 2n+7 points up to 15, 5n-38 up to 30, then 9n-158.
    public int getXpNeededForNextLevel() {
        return experienceLevel <= 15 ? 2 * experienceLevel + 7 : experienceLevel <= 30 ? 5 * experienceLevel - 38 : 9 * experienceLevel - 158;
    }

    // Adds or takes points, never below zero, and sets level and progress to match the new total.
    public void giveExperiencePoints(int points) {
        int total = Math.round(experienceProgress * getXpNeededForNextLevel()) + points;
        while (experienceLevel > 0) {
            experienceLevel--;
            total += getXpNeededForNextLevel();
        }
        for (total = Math.max(0, total); total >= getXpNeededForNextLevel(); experienceLevel++) total -= getXpNeededForNextLevel();
        experienceProgress = (float) total / getXpNeededForNextLevel();
    }

    /**
     * Appends the stack as it is, while Minecraft's merges into matching stacks and can refuse
     * when full.
     */
    public void addItem(ItemStack stack) { inventory.add(stack); }
    public ItemStack getMainHandItem() { return mainHand; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public Abilities getAbilities() { return abilities; }
    /**
     * The action-bar flag is ignored, and every message lands in one list.
     */
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    public static class Abilities {
        public boolean instabuild;
    }
}
