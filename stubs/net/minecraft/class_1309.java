// Stand-in for the game's LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
	private final Map<class_5134, class_1324> attributes = new EnumMap<>(class_5134.class);
	private class_1799 mainHand;
	private float health;
	public class_1309(class_1937 world, String name, double maxHealth, double attack) { super(world, name); attributes.put(class_5134.field_47760, new class_1324(1)); attributes.put(class_5134.field_23716, new class_1324(maxHealth)); if (attack > 0) attributes.put(class_5134.field_23721, new class_1324(attack)); health = (float) maxHealth; }
	public double method_55693() { return attributes.get(class_5134.field_47760).method_6201(); }
	public class_1324 method_5996(class_5134 attribute) { return attributes.get(attribute); }
	public float method_6032() { return health; }
	public float method_6063() { return (float) attributes.get(class_5134.field_23716).method_6201(); }
	public void method_6033(float health) { this.health = Math.clamp(health, 0f, method_6063()); }
	public class_1799 method_5998(class_1268 hand) { return mainHand; }
	public void method_6122(class_1268 hand, class_1799 stack) { mainHand = stack; }
	/**
	 * Takes the full amount with no armor or invulnerability, and fires AFTER_DEATH even if
	 * already dead, unlike the game.
	 */
	public boolean method_64419(class_1282 source, float amount) { if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false; method_6033(health - amount); if (health <= 0) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source); return true; }
}
