// Stand-in for the game's AttributeInstance.
package net.minecraft;

public class class_1324 {
	private double base;
	public class_1324(double base) { this.base = base; }
	/**
	 * Returns the bare base with no modifiers or range clamp, unlike the game.
	 */
	public double method_6201() { return base; }
	public void method_6192(double base) { this.base = base; }
}
