/*
 * Answers platform queries from shared code through Fabric Loader, such as whether a mod id is
 * loaded.
 */
package net.renverex.fabric.platform;

import net.fabricmc.loader.api.FabricLoader;
import net.renverex.platform.services.IPlatformHelper;

public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
