/*
 * Loads the mod as the loader would, then plays a scripted session in a small world and prints one
 * line for each visible effect. loadMod reads the descriptor, creates each main and client
 * entrypoint and runs its initializer. main then spawns mobs and prints their scale and stats, has
 * a player hurt by a shot, a melee hit and a source with no attacker, feeds animals through the
 * use-entity callback, and kills zombies to show extra loot. Entities change only through
 * listeners on static events whose lists start empty, so loadMod must run before anything is
 * spawned.
 */
package host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** Plays the game's part: loads the mod as the loader does, then a short session, one line per event. */
public class Game {
	/** Reads fabric.mod.json, creates its main and client entrypoints and initialises them. */
	public static List<Object> loadMod() throws Exception {
		// The descriptor must have an entrypoints object.
		JsonObject entrypoints = readJson("/fabric.mod.json").getAsJsonObject("entrypoints");
		List<Object> loaded = new ArrayList<>();
		for (String side : List.of("main", "client")) {
			// getAsJsonArray returns null for a missing key, so both "main" and "client" must be
			// listed or the loop throws NullPointerException.
			for (JsonElement name : entrypoints.getAsJsonArray(side)) {
				// Each named class needs a no-argument constructor reachable from here.
				Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
				// A main entry that does not implement ModInitializer, or a client entry that does
				// not implement ClientModInitializer, fails with ClassCastException.
				if (side.equals("main")) ((ModInitializer) entrypoint).onInitialize();
				else ((ClientModInitializer) entrypoint).onInitializeClient();
				// Main entries come before client entries in the list; the test checks this order.
				loaded.add(entrypoint);
			}
		}
		return loaded;
	}

	/**
	 * A leading slash resolves the name from the class-path root. A missing resource gives a null
	 * stream, which InputStreamReader rejects with NullPointerException. A top level that is not
	 * an object makes getAsJsonObject throw IllegalStateException.
	 */
	public static JsonObject readJson(String resource) throws Exception {
		try (Reader in = new InputStreamReader(Game.class.getResourceAsStream(resource))) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/**
	 * Reads the creeper's private radius field by reflection; getDeclaredField looks only in
	 * class_1548 itself.
	 */
	public static int blastRadius(class_1548 creeper) throws Exception {
		Field radius = class_1548.class.getDeclaredField("field_7225");
		radius.setAccessible(true);
		return radius.getInt(creeper);
	}

	public static void main(String[] args) throws Exception {
		loadMod();
		var server = new MinecraftServer();
		var world = new class_3218(server);
		var loot = new class_5321<class_52>("entities/zombie");
		// Registers a table with one rotten flesh on the shared server, so zombies using this key
		// have something to drop.
		server.method_58576().lootTables().put(loot, new class_52(List.of(new class_1799("rotten_flesh"))));

		var zombie = new class_1308(world, "Zombie", 20, 3, loot);
		var creeper = new class_1548(world);
		var cow = new class_1429(world, "Cow", 10, new class_1799("wheat"));
		var calf = new class_1429(world, "Calf", 10, new class_1799("wheat"));
		var wolf = new class_1321(world, "Wolf", 8, new class_1799("bone"));
		// A negative age makes method_6109 report the calf as a baby.
		calf.age = -24000;
		wolf.tamed = true;
		// The first and last entries are the same zombie, so the second spawn shows whether its
		// scale is applied again. The distinct second zombie gives another scale to compare.
		for (class_1308 mob : List.of(zombie, new class_1308(world, "Zombie", 20, 3, loot), creeper, cow, calf, wolf, zombie)) {
			world.method_8649(mob);
			// Animals are built with attack 0, so they have no attack attribute and print "none".
			var attack = mob.method_5996(class_5134.field_23721);
			System.out.printf("%s loaded: scale %.2f, max health %.1f, attack %s%n", mob.method_5477().getString(), mob.method_55693(),
					mob.method_6063(), attack == null ? "none" : String.format("%.2f", attack.method_6201()));
		}
		System.out.println("Creeper blast radius " + blastRadius(creeper));
		// The arrow is not a living entity; the test expects its tag set to stay empty.
		var arrow = new class_1297(world, "Arrow");
		world.method_8649(arrow);
		System.out.println("Arrow loaded: tags " + arrow.method_5752());

		var player = new class_1657(world, "Player");
		var skeleton = new class_1308(world, "Skeleton", 20, 2, null);
		skeleton.method_5996(class_5134.field_47760).method_6192(2);
		// The sources are, in order: a shot (skeleton attacker, arrow direct), a melee hit (zombie
		// as both), and one with no attacker, printed as Lava.
		for (class_1282 source : List.of(new class_1282(skeleton, arrow), new class_1282(zombie, zombie), new class_1282(null, null))) {
			// Health is read before the hit so the line can print how much was actually taken.
			float health = player.method_6032();
			player.method_64419(source, 3);
			var attacker = source.method_5529();
			System.out.printf("%s hurts Player for 3: Player takes %.1f%s%n", attacker == null ? "Lava" : attacker.method_5477().getString(),
					health - player.method_6032(), attacker == null ? "" : String.format(", attacker's scale now %.2f", ((class_1309) attacker).method_55693()));
		}

		// Leaves the wolf at half health, so the bone has something to heal.
		wolf.method_6033(4);
		// A cow in love cannot eat, so the wheat given to it should change nothing.
		cow.inLove = true;
		feed(player, world, calf, "wheat");
		feed(player, world, wolf, "bone");
		feed(player, world, cow, "wheat");
		// Bone is not the calf's breeding item.
		feed(player, world, calf, "bone");

		// Scale 1 is the baseline that should add no loot.
		for (double scale : new double[] {3.4, 1}) {
			var dying = new class_1308(world, "Zombie", 20, 3, loot);
			dying.method_5996(class_5134.field_47760).method_6192(scale);
			// world.drops only grows, so the size before the kill marks where this zombie's drops
			// start.
			int drops = world.drops.size();
			// 1000 damage brings health to zero, which fires AFTER_DEATH.
			dying.method_64419(new class_1282(null, null), 1000);
			System.out.printf("Zombie at scale %.2f dies: extra drops %s%n", scale, world.drops.subList(drops, world.drops.size()));
		}
	}

	private static void feed(class_1657 player, class_3218 world, class_1429 animal, String item) {
		// Puts the item in the main hand, where the listeners can read it.
		player.method_6122(class_1268.field_5808, new class_1799(item));
		double scale = animal.method_55693();
		// Calls the callback directly with a null hit result. field_5811 is printed as PASS.
		var answer = UseEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, animal, null);
		System.out.printf("Player feeds %s to %s: scale %.2f -> %.2f, answer %s%n", item, animal.method_5477().getString(),
				scale, animal.method_55693(), answer == class_1269.field_5811 ? "PASS" : answer);
	}
}
