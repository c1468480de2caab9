// Stand-in for the game's loot context types.
package net.minecraft;

public enum class_173 { field_1173 }
