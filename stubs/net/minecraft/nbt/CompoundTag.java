// Stand-in for Minecraft's CompoundTag: a named map of saved values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Values come back only as the type stored; Minecraft converts between numeric tags, booleans
 * included.
 */
public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        return values.get(key) instanceof Float f ? f : 0.0F;
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public long getLong(String key) {
        return values.get(key) instanceof Long l ? l : 0L;
    }

    public void remove(String key) {
        values.remove(key);
    }
}
