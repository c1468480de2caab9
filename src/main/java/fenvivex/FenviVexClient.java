/*
 * Client entry point whose initializer is empty; all size behaviour is registered by FenviVex.
 */
package fenvivex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FenviVexClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
