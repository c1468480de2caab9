// Stand-in for the game's TameableEntity.
package net.minecraft;

public class class_1321 extends class_1429 {
	public boolean tamed;
	public class_1321(class_1937 world, String name, double maxHealth, class_1799 breedingItem) { super(world, name, maxHealth, breedingItem); }
	public boolean method_6181() { return tamed; }
}
