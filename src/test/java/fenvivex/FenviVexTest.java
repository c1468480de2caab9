/*
 * Checks the mod against the stub game. The entrypoints are loaded once for the class. Each test
 * then builds entities in one shared world and drives the static events through spawning, damage
 * and the use-entity callback. It asserts scale, stats, creeper radius, health, growth and loot.
 * The server's loot tables, world.drops and player are shared across tests, so any test that
 * counts drops first records the list size.
 */
package fenvivex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.Game;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FenviVexTest {
	/**
	 * Set once by loadMod before any test runs.
	 */
	static List<Object> loaded;
	static final MinecraftServer server = new MinecraftServer();
	static final class_3218 world = new class_3218(server);
	static final class_1657 player = new class_1657(world, "Player");

	@BeforeAll
	static void loadMod() throws Exception {
		loaded = Game.loadMod();
	}

	/**
	 * Sets the scale base directly, without spawning, so a test chooses the exact scale; the
	 * entity is returned for chaining.
	 */
	static <T extends class_1309> T scaled(T entity, double scale) {
		entity.method_5996(class_5134.field_47760).method_6192(scale);
		return entity;
	}

	@Test
	void loadingCreatesBothEntrypointsAndEveryMixinExists() throws Exception {
		assertEquals(List.of(FenviVex.class, FenviVexClient.class), loaded.stream().map(Object::getClass).toList());
		for (JsonElement entry : Game.readJson("/fabric.mod.json").getAsJsonArray("mixins")) {
			// A mixins entry may be a config name or an object holding it under "config".
			JsonObject config = Game.readJson("/" + (entry.isJsonObject() ? entry.getAsJsonObject().get("config") : entry).getAsString());
			// Class.forName throws ClassNotFoundException for any listed mixin that does not exist
			// under the config's package.
			for (String side : List.of("mixins", "client", "server"))
				if (config.has(side)) for (JsonElement mixin : config.getAsJsonArray(side)) Class.forName(config.get("package").getAsString() + "." + mixin.getAsString());
		}
	}

	@Test
	void spawnSizingScalesMobsOnceAndLeavesOtherEntitiesAlone() {
		// 200 spawns let the range and rounding checks cover many scales.
		for (int i = 0; i < 200; i++) {
			var zombie = new class_1308(world, "Zombie", 20, 3, null);
			world.method_8649(zombie);
			double scale = zombie.method_55693();
			assertTrue(zombie.method_5752().contains("apex_initialized"));
			assertTrue(scale >= 0.15 && scale <= 8.0);
			// Scale must have at most two decimals, e.g. 1.37 and not 1.372.
			assertEquals(Math.round(scale * 100) / 100.0, scale);
			// Max health and attack are multiplied by scale: at 1.5 these are 30 and 4.5.
			assertEquals(20 * scale, zombie.method_6063(), 1e-4);
			assertEquals(3 * scale, zombie.method_5996(class_5134.field_23721).method_6201(), 1e-9);
			// A spawned mob starts at its new full health.
			assertEquals(zombie.method_6063(), zombie.method_6032());
			// The apex_initialized tag marks the mob, so a second spawn must leave its scale
			// alone.
			world.method_8649(zombie);
			assertEquals(scale, zombie.method_55693());
		}
		class_1297 arrow = new class_1297(world, "Arrow");
		world.method_8649(arrow);
		assertTrue(arrow.method_5752().isEmpty());
	}

	@Test
	void creeperRadiusFollowsScaleWithinOneToSixty() throws Exception {
		class_1548 creeper = new class_1548(world);
		world.method_8649(creeper);
		// Radius is 3 × scale truncated and then clamped: scale 2.55 gives 7, and anything at or
		// above 20 gives 60.
		assertEquals(Math.clamp((int) (3 * creeper.method_55693()), 1, 60), Game.blastRadius(creeper));
		class_1548 tiny = scaled(new class_1548(world), 0.2);
		// The tiny creeper is never spawned; dealing even zero damage sets its radius. 3 × 0.2
		// truncates to 0 and is clamped to 1.
		player.method_64419(new class_1282(tiny, tiny), 0);
		assertEquals(1, Game.blastRadius(tiny));
	}

	@Test
	void combatRescalesShotsOnlyAndGrowthGrantsTheAddedHealth() {
		class_1657 target = new class_1657(world, "Target");
		class_1308 skeleton = scaled(new class_1308(world, "Skeleton", 20, 2, null), 2);
		// A scale-2 skeleton's 4-damage arrow lands as 8, leaving 12 of 20.
		target.method_64419(new class_1282(skeleton, new class_1297(world, "Arrow")), 4);
		assertEquals(12, target.method_6032(), 1e-4);
		// Landing the shot grows the skeleton from 2 to 2.1.
		assertEquals(2.1, skeleton.method_55693(), 1e-9);
		class_1308 nearNormal = scaled(new class_1308(world, "Skeleton", 20, 2, null), 1.03);
		// At scale 1.03 the shot stays at exactly 4, so health drops from 12 to 8.
		target.method_64419(new class_1282(nearNormal, new class_1297(world, "Arrow")), 4);
		assertEquals(8, target.method_6032(), 1e-4);
		class_1308 zombie = new class_1308(world, "Zombie", 20, 3, null);
		// Half health makes the growth check show that health rises along with max health.
		zombie.method_6033(10);
		target.method_64419(new class_1282(zombie, zombie), 3);
		assertEquals(5, target.method_6032(), 1e-4);
		// Melee damage is not scaled (8 − 3 = 5), but the hit grows the zombie from 1 to 1.1.
		assertEquals(1.1, zombie.method_55693(), 1e-9);
		assertEquals(22, zombie.method_6063(), 1e-4);
		// Max health goes from 20 to 22 and health from 10 to 12, so the 2 added points are
		// granted.
		assertEquals(12, zombie.method_6032(), 1e-4);
		assertEquals(3.3, zombie.method_5996(class_5134.field_23721).method_6201(), 1e-9);
		// No attacker means no scaling: 5 − 2 = 3.
		target.method_64419(new class_1282(null, null), 2);
		assertEquals(3, target.method_6032(), 1e-4);
	}

	static double feed(class_1429 animal, String item) {
		double before = animal.method_55693();
		player.method_6122(class_1268.field_5808, new class_1799(item));
		// The callback must answer PASS even when it grows the animal.
		assertSame(class_1269.field_5811, UseEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, animal, null));
		return animal.method_55693() - before;
	}

	@Test
	void feedingGrowsAnimalsOnlyWhenTheFoodHasAnEffect() {
		var calf = new class_1429(world, "Calf", 10, new class_1799("wheat"));
		calf.age = -24000;
		// A baby calf given its breeding item grows by 0.05.
		assertEquals(0.05, feed(calf, "wheat"), 1e-9);
		// Bone is not the calf's breeding item, so nothing changes.
		assertEquals(0, feed(calf, "bone"));
		var cow = new class_1429(world, "Cow", 10, new class_1799("wheat"));
		// An adult cow not in love can eat, so it grows too.
		assertEquals(0.05, feed(cow, "wheat"), 1e-9);
		cow.inLove = true;
		// In love, the cow cannot eat, so the same wheat has no effect.
		assertEquals(0, feed(cow, "wheat"));
		var wolf = new class_1321(world, "Wolf", 8, new class_1799("bone"));
		wolf.inLove = wolf.tamed = true;
		wolf.method_6033(4);
		// The wolf is in love but hurt, so the bone still has an effect and it grows.
		assertEquals(0.05, feed(wolf, "bone"), 1e-9);
		var horse = new class_1496(world, "Horse", 20, new class_1799("apple"));
		horse.inLove = true;
		horse.method_6033(4);
		// The horse is in love but hurt, so the apple still counts.
		assertEquals(0.05, feed(horse, "apple"), 1e-9);
	}

	/**
	 * Kills a zombie of the given scale and returns only the stacks its death added.
	 */
	static List<class_1799> extraDrops(class_5321<class_52> lootTable, double scale) {
		int before = world.drops.size();
		scaled(new class_1308(world, "Zombie", 20, 3, lootTable), scale).method_64419(new class_1282(null, null), 1000);
		// Copied because subList is a view of a list that later tests keep growing.
		return List.copyOf(world.drops.subList(before, world.drops.size()));
	}

	@Test
	void lootRollsTheScaleAboveOneUpToFourTimes() {
		var key = new class_5321<class_52>("entities/zombie");
		var flesh = new class_1799("rotten_flesh");
		// One stack per roll, so the returned list's length counts the rolls.
		server.method_58576().lootTables().put(key, new class_52(List.of(flesh)));
		// Scale 3 is 2 above one, giving two extra rolls.
		assertEquals(List.of(flesh, flesh), extraDrops(key, 3.0));
		// Scale 7 would give 6 rolls but is capped at four.
		assertEquals(List.of(flesh, flesh, flesh, flesh), extraDrops(key, 7.0));
		assertEquals(List.of(), extraDrops(key, 1.0));
		// A zombie with no loot table gets no extra drops at any scale.
		assertEquals(List.of(), extraDrops(null, 3.0));
	}
}
