// Stand-in for the game's loot context parameters.
package net.minecraft;

public final class class_181 {
	/**
	 * Parameters are plain strings here, not the game's typed parameter objects.
	 */
	public static final String field_1226 = "this_entity";
	public static final String field_24424 = "origin";
	public static final String field_1231 = "damage_source";
}
