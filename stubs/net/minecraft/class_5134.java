// Stand-in for the game's EntityAttributes.
package net.minecraft;

public enum class_5134 { field_47760, field_23716, field_23721 }
