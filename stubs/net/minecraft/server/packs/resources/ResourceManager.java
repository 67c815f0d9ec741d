// Stand-in for the game's resource manager: a resource is present when assets/<namespace>/<path> is on the classpath.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Optional<URL> getResource(ResourceLocation location) {
        // Looks only on the classpath; the game also searches enabled resource packs.
        return Optional.ofNullable(ResourceManager.class.getClassLoader()
                .getResource("assets/" + location.getNamespace() + "/" + location.getPath()));
    }
}
