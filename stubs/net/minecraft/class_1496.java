// Stand-in for the game's AbstractHorseEntity.
package net.minecraft;

public class class_1496 extends class_1429 {
	public class_1496(class_1937 world, String name, double maxHealth, class_1799 breedingItem) { super(world, name, maxHealth, breedingItem); }
}
