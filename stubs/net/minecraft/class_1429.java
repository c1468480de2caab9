// Stand-in for the game's AnimalEntity.
package net.minecraft;

public class class_1429 extends class_1308 {
	private final class_1799 breedingItem;
	/**
	 * Age never advances here. In the game, a baby's age counts up toward zero each tick.
	 */
	public int age;
	public boolean inLove;
	public class_1429(class_1937 world, String name, double maxHealth, class_1799 breedingItem) { super(world, name, maxHealth, 0, null); this.breedingItem = breedingItem; }
	public boolean method_6481(class_1799 stack) { return breedingItem.equals(stack); }
	public int method_5618() { return age; }
	public boolean method_6482() { return !inLove; }
	public boolean method_6109() { return age < 0; }
}
