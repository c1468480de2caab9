/*
 * Gives each mob a random size when it first loads, then makes size drive its stats and rewards.
 * setScaleAndSyncStats is the one path that changes size, and it rescales health, attack and
 * creeper blast radius by the same ratio. Damage dealt and useful feeding grow mobs in small steps
 * through growMob, and on death any mob larger than 1.0 can drop extra loot rolls. All handlers
 * share the static re-entry flag and the reflected creeper field.
 */
package fenvivex;

import java.lang.reflect.Field;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1324;
import net.minecraft.class_1429;
import net.minecraft.class_1496;
import net.minecraft.class_1548;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_8567;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FenviVex implements ModInitializer {
	public static final String MOD_ID = "apex-scale";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	private static final Random RANDOM = new Random();

    /**
     * Marker added to a mob once it has been sized, so loading it again later does not roll a new
     * random size.
     */
    private static final String TAG_INITIALIZED = "apex_initialized";
    // Guards against re-entering the damage handler while applying scaled damage
    private static boolean isScalingDamage = false;
    /**
     * Stays null when no candidate name matches, and then creeper blast radius is simply not
     * scaled.
     */
    private static Field creeperExplosionRadiusField;

	@Override
	public void onInitialize() {
		LOGGER.info("Apex Scale initialized: Size is Power. (Target: 1.21.11)");

        // Runs before the event handlers are registered, so the field is resolved before any
        // handler can resize a creeper.
        setupCreeperReflection();
        registerSpawnMechanics();
        registerDamageAndGrowth();
        registerFeedingMechanics();
        registerLootScaling();
	}

    private void setupCreeperReflection() {
        // Names are tried in order and the first declared field found wins; a missing name just
        // moves on to the next.
        String[] creeperFieldNames = {"explosionRadius", "field_7225", "f_32230_", "radius"};
        for (String fieldName : creeperFieldNames) {
            try {
                Field field = class_1548.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                creeperExplosionRadiusField = field;
                LOGGER.info("SUCCESS: Found Creeper explosion field: '{}'", fieldName);
                break;
            } catch (NoSuchFieldException ignored) {}
        }
    }

    private void registerSpawnMechanics() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof class_1308 mob) {
                // The size is applied before the marker is added, so a mob is marked only after it
                // has been sized.
                if (mob.method_5752().contains(TAG_INITIALIZED)) return;
                applyRandomSize(mob);
                mob.method_5780(TAG_INITIALIZED);
            }
        });
    }

    private void registerDamageAndGrowth() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((victim, source, amount) -> {
            if (isScalingDamage) {
                return true;
            }

            class_1297 attackerEntity = source.method_5529();
            class_1297 directEntity = source.method_5526();

            // Any allowed hit from an attacker of this type grows that attacker by 0.1, on both
            // the rescaled path and the pass-through path.
            if (attackerEntity instanceof class_1308 attacker) {
                // Only hits with a separate direct entity are rescaled; when the direct entity is
                // null or is the attacker itself, the damage passes through unchanged.
                if (directEntity != null && directEntity != attacker) {
                    double scale = attacker.method_55693();
                    // Scales within 0.05 of 1 are left alone. With scale 2.0 and amount 4, the
                    // handler applies 8 damage itself, and returning false cancels the original 4.
                    if (Math.abs(scale - 1.0) > 0.05) {
                        isScalingDamage = true;
                        float newAmount = (float) (amount * scale);
                        victim.method_64419(source, newAmount);
                        isScalingDamage = false;
                        growMob(attacker, 0.1);
                        return false;
                    }
                }
                growMob(attacker, 0.1);
            }
            return true;
        });
    }

    private void registerFeedingMechanics() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world instanceof class_3218 && entity instanceof class_1429 animal) {
                class_1799 stack = player.method_5998(hand);
                if (animal.method_6481(stack)) {
                    boolean isBaby = animal.method_6109();
                    // Ready to breed means method_5618 is zero and method_6482 is true.
                    boolean canBreed = animal.method_5618() == 0 && animal.method_6482();

                    boolean supportsHealing = false;

                    // Healing by food counts only for a class_1321 that passes method_6181, or for
                    // any class_1496.
                    if (animal instanceof class_1321 tamable) {
                        supportsHealing = tamable.method_6181();
                    } else if (animal instanceof class_1496) {
                        supportsHealing = true;
                    }

                    boolean canHeal = supportsHealing && animal.method_6032() < animal.method_6063();

                    // Growth of 0.05 happens only when the accepted food would do something: feed
                    // a baby, start breeding or heal.
                    if (isBaby || canBreed || canHeal) {
                        growMob(animal, 0.05);
                    }
                }
            }
            // Returns class_1269.field_5811 on every path, so growth is only a side effect of the
            // click.
            return class_1269.field_5811;
        });
    }

    private void registerLootScaling() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_1308 mob && mob.method_73183() instanceof class_3218) {
                double scale = mob.method_55693();
                double bonusFactor = scale - 1.0;

                if (bonusFactor > 0) {
                    // Scale 2.7 gives a bonus of 1.7: one guaranteed roll plus a 70% chance of a
                    // second. Scales of 1.0 or below add nothing.
                    int guaranteedRolls = (int) bonusFactor;
                    double chanceForOneMore = bonusFactor - guaranteedRolls;

                    int extraRolls = guaranteedRolls + ((RANDOM.nextDouble() < chanceForOneMore) ? 1 : 0);

                    // The cap of 4 is reached from scale 5.0 upward.
                    if (extraRolls > 4) {
                        extraRolls = 4;
                    }

                    if (extraRolls > 0) {
                        spawnExtraLoot(mob, source, extraRolls);
                    }
                }
            }
        });
    }

    private void spawnExtraLoot(class_1308 mob, class_1282 source, int rolls) {
        // Checks the level again so that serverLevel is bound for the loot calls below.
        if (!(mob.method_73183() instanceof class_3218 serverLevel)) return;

        // A mob with no loot table key gets no extra drops.
        class_5321<class_52> lootTableKey = mob.method_5991().orElse(null);
        if (lootTableKey == null) return;

        class_52 lootTable = serverLevel.method_8503().method_58576().method_58295(lootTableKey);

        // The parameters are built once and reused for every extra roll.
        class_8567 params = new class_8567.class_8568(serverLevel)
                .method_51874(class_181.field_1226, mob)
                .method_51874(class_181.field_24424, mob.method_73189())
                .method_51874(class_181.field_1231, source)
                .method_51875(class_173.field_1173);

        for (int i = 0; i < rolls; i++) {
            // Each roll generates the table again on its own, and each resulting stack is dropped
            // at the mob.
            lootTable.method_51882(params, (stack) -> mob.method_5775(serverLevel, stack));
        }
    }

    private void applyRandomSize(class_1308 mob) {
        float roll = RANDOM.nextFloat();
        double scale;

        // Bands are 10% 0.15–0.40, 20% 0.40–0.80, 40% 0.80–1.20, 20% 1.20–2.00, 8% 2.00–4.50 and
        // 2% 4.50–8.00.
        if (roll < 0.10) {
            scale = 0.15 + (RANDOM.nextDouble() * 0.25);
        } else if (roll < 0.30) {
            scale = 0.40 + (RANDOM.nextDouble() * 0.40);
        } else if (roll < 0.70) {
            scale = 0.80 + (RANDOM.nextDouble() * 0.40);
        } else if (roll < 0.90) {
            scale = 1.20 + (RANDOM.nextDouble() * 0.80);
        } else if (roll < 0.98) {
            scale = 2.00 + (RANDOM.nextDouble() * 2.50);
        } else {
            scale = 4.50 + (RANDOM.nextDouble() * 3.50);
        }

        // Rounds to two decimals, for example 1.2345 becomes 123.45, then 123, then 1.23.
        scale = Math.round(scale * 100.0) / 100.0;
        setScaleAndSyncStats(mob, scale, true);

        // Only the top 2% band can go above 5.0.
        if (scale > 5.0) {
             LOGGER.info("TITAN SPAWNED: {} (Size: {}) at {}", mob.method_5477().getString(), scale, mob.method_24515());
        }
    }

    private void growMob(class_1308 mob, double amount) {
        // Adds to the current scale with no upper limit here, so repeated fights and feedings keep
        // growing a mob.
        setScaleAndSyncStats(mob, mob.method_55693() + amount, false);
    }

    private void setScaleAndSyncStats(class_1309 entity, double targetScale, boolean fullHeal) {
        class_1324 scaleAttr = entity.method_5996(class_5134.field_47760);
        if (scaleAttr == null) return;

        double oldScale = scaleAttr.method_6201();
        // Very small or zero old values count as 1.0, so the ratio below never divides by zero.
        if (oldScale <= 0.01) oldScale = 1.0;

        // From 1.0 to 1.1 the ratio is 1.1, so a stored health of 20 becomes 22.
        double ratio = targetScale / oldScale;
        scaleAttr.method_6192(targetScale);

        class_1324 healthAttr = entity.method_5996(class_5134.field_23716);
        // Health and attack are multiplied by the step ratio, so over several growth steps they
        // stay proportional to the total size.
        if (healthAttr != null) healthAttr.method_6192(healthAttr.method_6201() * ratio);

        class_1324 attackAttr = entity.method_5996(class_5134.field_23721);
        if (attackAttr != null) attackAttr.method_6192(attackAttr.method_6201() * ratio);

        if (entity instanceof class_1548 creeper && creeperExplosionRadiusField != null) {
            // Scale 2.5 gives 7; scale 0.3 truncates to 0 and is raised to 1. The value is capped
            // at 60.
            int newRadius = (int) (3.0 * targetScale);
            newRadius = Math.clamp(newRadius, 1, 60);
            try {
                creeperExplosionRadiusField.setInt(creeper, newRadius);
            } catch (IllegalAccessException ignored) {}
        }

        if (fullHeal) {
            // Used at spawn, so a freshly sized mob starts at its new maximum health.
            entity.method_6033(entity.method_6063());
        } else {
            // If max health went from 20 to 22 with ratio 1.1, the gain is 22 × (1 − 1/1.1) = 2.
            if (entity.method_6063() > entity.method_6032()) {
                // Grant the health that the max-health increase added
                float healthGain = (float)(entity.method_6063() * (1.0 - (1.0 / ratio)));
                // A ratio below 1 makes the gain negative, and then no health is changed.
                if(healthGain > 0) entity.method_6033(entity.method_6032() + healthGain);
            }
        }
    }
}
