// Stand-in for the game's CreeperEntity.
package net.minecraft;

public class class_1548 extends class_1308 {
	private int field_7225 = 3;
	public class_1548(class_1937 world) { super(world, "Creeper", 20, 2, null); }
}
