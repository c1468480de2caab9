// Stand-in for the game's loot context type: the parameters it requires.
package net.minecraft;

import java.util.Set;

public record class_173(Set<class_169<?>> required) {
	public static final class_173 field_1173 = new class_173(Set.of(class_181.field_1226, class_181.field_24424, class_181.field_1231));
}
