// Stand-in for the game's MobEntity.
package net.minecraft;

import java.util.Optional;

public class class_1308 extends class_1309 {
	private final class_5321<class_52> lootTable;
	public class_1308(class_1937 world, String name, double maxHealth, double attack, class_5321<class_52> lootTable) { super(world, name, maxHealth, attack); this.lootTable = lootTable; }
	public Optional<class_5321<class_52>> method_5991() { return Optional.ofNullable(lootTable); }
}
