// Stand-in for the game's ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	public final List<class_1799> drops = new ArrayList<>();
	public class_3218(MinecraftServer server) { super(server); }
	/**
	 * Fires ENTITY_LOAD even for an entity already spawned; the game rejects re-adding it.
	 */
	public boolean method_8649(class_1297 entity) { ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this); return true; }
}
