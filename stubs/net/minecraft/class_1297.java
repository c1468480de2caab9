// Stand-in for the game's Entity.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1297 {
	private final Set<String> tags = new HashSet<>();
	private final class_1937 world;
	private final String name;
	private final class_243 pos = new class_243(0.5, 64, 0.5);
	public class_1297(class_1937 world, String name) { this.world = world; this.name = name; }
	public Set<String> method_5752() { return tags; }
	public boolean method_5780(String tag) { return tags.add(tag); }
	public class_2561 method_5477() { return new class_2561(name); }
	public class_2338 method_24515() { return new class_2338((int) pos.x(), (int) pos.y(), (int) pos.z()); }
	public class_1937 method_73183() { return world; }
	public class_243 method_73189() { return pos; }
	/**
	 * Records the stack in world.drops; the game spawns an item entity instead.
	 */
	public void method_5775(class_3218 world, class_1799 stack) { world.drops.add(stack); }
}
