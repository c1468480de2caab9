package host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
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

/**
 * Plays the game's part: loads the mod as the loader does, then a short scripted session that
 * prints one line per event.
 */
public class Game {
	/** Reads fabric.mod.json, creates its main and client entrypoints and initialises them. */
	public static List<Object> loadMod() throws Exception {
		JsonObject entrypoints = readJson("/fabric.mod.json").getAsJsonObject("entrypoints");
		List<Object> loaded = new ArrayList<>();
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			ModInitializer main = (ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
			main.onInitialize();
			loaded.add(main);
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			ClientModInitializer client = (ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
			client.onInitializeClient();
			loaded.add(client);
		}
		return loaded;
	}

	public static JsonObject readJson(String resource) throws IOException {
		try (Reader in = new InputStreamReader(Game.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/** The creeper's blast radius, which the game keeps private. */
	public static int blastRadius(class_1548 creeper) throws ReflectiveOperationException {
		Field radius = class_1548.class.getDeclaredField("field_7225");
		radius.setAccessible(true);
		return radius.getInt(creeper);
	}

	public static void main(String[] args) throws Exception {
		loadMod();
		MinecraftServer server = new MinecraftServer();
		class_3218 world = new class_3218(server);
		class_5321<class_52> zombieLoot = new class_5321<>("entities/zombie");
		server.method_58576().lootTables().put(zombieLoot, new class_52(List.of(new class_1799("rotten_flesh"))));

		class_1308 zombie = new class_1308(world, "Zombie", 20, 3, zombieLoot);
		class_1321 wolf = new class_1321(world, "Wolf", 8, new class_1799("bone"));
		wolf.tamed = true;
		class_1429 cow = new class_1429(world, "Cow", 10, new class_1799("wheat"));
		class_1429 calf = new class_1429(world, "Calf", 10, new class_1799("wheat"));
		calf.age = -24000;
		for (class_1308 mob : List.of(zombie, new class_1308(world, "Husk", 20, 3, zombieLoot), new class_1548(world), cow, calf, wolf)) {
			world.method_8649(mob);
			print("loaded", mob);
		}
		world.method_8649(zombie);
		print("loaded again", zombie);
		class_1297 arrow = new class_1297(world, "Arrow");
		world.method_8649(arrow);
		System.out.println("Arrow loaded: tags " + arrow.method_5752());

		class_1657 player = new class_1657(world, "Player");
		class_1308 skeleton = new class_1308(world, "Skeleton", 20, 2, null);
		skeleton.method_5996(class_5134.field_47760).method_6192(2);
		hurt(player, "Skeleton shoots an arrow", new class_1282(skeleton, arrow), 3, skeleton);
		hurt(player, "Zombie hits in melee", new class_1282(zombie, zombie), 3, zombie);
		hurt(player, "Lava burns", new class_1282(null, null), 2, null);

		wolf.method_6033(4);
		feed(player, world, calf, "wheat");
		feed(player, world, wolf, "bone");
		cow.inLove = true;
		feed(player, world, cow, "wheat");
		feed(player, world, calf, "bone");

		kill(world, new class_1308(world, "Giant Zombie", 20, 3, zombieLoot), 3.4);
		kill(world, new class_1308(world, "Zombie", 20, 3, zombieLoot), 1);
	}

	private static void print(String event, class_1309 entity) throws ReflectiveOperationException {
		class_1324 attack = entity.method_5996(class_5134.field_23721);
		System.out.printf("%s %s: scale %.2f, health %.1f/%.1f, attack %s%s%n", entity.method_5477().getString(), event,
				entity.method_55693(), entity.method_6032(), entity.method_6063(), attack == null ? "none" : String.format("%.2f", attack.method_6201()),
				entity instanceof class_1548 creeper ? ", blast radius " + blastRadius(creeper) : "");
	}

	private static void hurt(class_1657 player, String event, class_1282 source, float amount, class_1308 attacker) {
		float before = player.method_6032();
		player.method_64419(source, amount);
		System.out.printf("%s for %.1f: Player takes %.1f%s%n", event, amount, before - player.method_6032(),
				attacker == null ? "" : String.format(", %s scale now %.2f", attacker.method_5477().getString(), attacker.method_55693()));
	}

	private static void feed(class_1657 player, class_3218 world, class_1429 animal, String item) {
		player.method_6122(class_1268.field_5808, new class_1799(item));
		double before = animal.method_55693();
		class_1269 answer = UseEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, animal, null);
		System.out.printf("Player feeds %s to %s: scale %.2f -> %.2f, answer %s%n", item, animal.method_5477().getString(),
				before, animal.method_55693(), answer == class_1269.field_5811 ? "PASS" : answer);
	}

	private static void kill(class_3218 world, class_1308 mob, double scale) {
		mob.method_5996(class_5134.field_47760).method_6192(scale);
		int before = world.drops.size();
		mob.method_64419(new class_1282(null, null), 1000);
		System.out.printf("%s dies at scale %.2f: extra drops %s%n", mob.method_5477().getString(), scale, world.drops.subList(before, world.drops.size()));
	}
}
