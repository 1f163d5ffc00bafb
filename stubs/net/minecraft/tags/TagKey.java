// Stand-in for Minecraft's TagKey; entries() reads the tag data data/NS/tags/REGISTRY/PATH.json of every classpath root.
package net.minecraft.tags;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** The ids this tag holds, nested #tags included, merged over every data file found. */
    public Set<ResourceLocation> entries() {
        Set<ResourceLocation> cached = LOADED.get(this);
        if (cached != null) {
            return cached;
        }
        Set<ResourceLocation> ids = new HashSet<>();
        String file = "data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // The replace flag is ignored and every file is merged; in Minecraft a file
                    // with replace true drops the entries of earlier packs.
                    for (JsonElement value : new Gson().fromJson(reader, JsonObject.class).getAsJsonArray("values")) {
                        String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (id.startsWith("#")) {
                            ids.addAll(new TagKey<>(registry, ResourceLocation.parse(id.substring(1))).entries());
                        } else {
                            ids.add(ResourceLocation.parse(id));
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot read " + file, exception);
        }
        // Cached for good; Minecraft rebuilds tag contents on each data reload.
        LOADED.put(this, ids);
        return ids;
    }

    public boolean contains(T value) {
        return entries().contains(Registry.of(registry).getKey(value));
    }
}
