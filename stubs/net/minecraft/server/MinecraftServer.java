// Stand-in for the game's server.
package net.minecraft.server;

import java.util.HashMap;
import net.minecraft.class_9383;

public class MinecraftServer {
	private final class_9383 registries = new class_9383(new HashMap<>());
	public class_9383 method_58576() { return registries; }
}
