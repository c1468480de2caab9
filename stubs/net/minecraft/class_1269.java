// Stand-in for the game's ActionResult.
package net.minecraft;

public final class class_1269 {
	/**
	 * Only PASS exists here, unlike the game's ActionResult, which also has success and fail
	 * results.
	 */
	public static final class_1269 field_5811 = new class_1269();
}
