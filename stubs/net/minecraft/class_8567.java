// Stand-in for the game's loot context and its builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_8567(Map<String, Object> parameters) {
	public static class class_8568 {
		private final Map<String, Object> parameters = new HashMap<>();
		public class_8568(class_3218 world) {}
		public class_8568 method_51874(String parameter, Object value) { parameters.put(parameter, value); return this; }
		/**
		 * Ignores type; the game throws on missing required parameters.
		 */
		public class_8567 method_51875(class_173 type) { return new class_8567(parameters); }
	}
}
