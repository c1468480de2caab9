// Stand-in for the game's DamageSource: its attacker (may be null) and direct entity (may be null).
package net.minecraft;

public record class_1282(class_1297 method_5529, class_1297 method_5526) {}
