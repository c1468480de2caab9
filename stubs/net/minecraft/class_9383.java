// Stand-in for the game's reloadable registries.
package net.minecraft;

import java.util.Map;

public record class_9383(Map<class_5321<class_52>, class_52> lootTables) {
	public class_52 method_58295(class_5321<class_52> key) { return lootTables.getOrDefault(key, class_52.field_948); }
}
