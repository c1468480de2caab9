// Stand-in for the game's loot context parameter.
package net.minecraft;

public record class_169<T>(String id) {}
