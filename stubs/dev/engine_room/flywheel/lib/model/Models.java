// Stand-in for Flywheel's Models: loads a partial model's JSON from assets/NS/models/PATH.json, failing when it is missing.
package dev.engine_room.flywheel.lib.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public final class Models {
    private Models() {
    }

    /**
     * Reads the raw JSON from the classpath on each call; Flywheel's version returns a cached
     * model built from the baked partial.
     */
    public static Model partial(PartialModel partial) {
        ResourceLocation id = partial.modelLocation();
        String file = "assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json";
        try (InputStream in = Models.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalStateException("Missing model " + file);
            }
            return new Model(id, new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot read model " + file, exception);
        }
    }
}
