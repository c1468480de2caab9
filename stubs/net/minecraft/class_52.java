// Stand-in for the game's LootTable.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public record class_52(List<class_1799> stacks) {
	public static final class_52 field_948 = new class_52(List.of());
	/**
	 * Ignores context; every stack drops once, with no random rolls.
	 */
	public void method_51882(class_8567 context, Consumer<class_1799> drop) { stacks.forEach(drop); }
}
