// Stand-in for the game's ItemStack, by item name.
package net.minecraft;

public record class_1799(String item) {}
