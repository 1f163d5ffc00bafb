// Stand-in for NeoForge's ModConfigSpec: defined values with defaults and ranges, loaded from a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Loads each value from the file when it exists, clamped to its range; a value the file lacks keeps its default. */
    public void load(Path file) {
        // A missing file only yields the defaults here, while NeoForge writes a file that holds
        // them.
        Config config = Files.isRegularFile(file) ? new TomlParser().parse(file, (path, format) -> false) : Config.inMemory();
        values.forEach(value -> value.load(config.get(value.name)));
    }

    public static class ConfigValue<T> {
        private final String name;
        private final T defaultValue;
        private final Function<Object, T> convert;
        private T value;

        ConfigValue(String name, T defaultValue, Function<Object, T> convert) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.convert = convert;
            this.value = defaultValue;
        }

        void load(Object raw) {
            value = raw == null ? defaultValue : convert.apply(raw);
        }

        public T get() {
            return value;
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String name, int defaultValue, int min, int max) {
            // A value in the file that is not a number throws here, while NeoForge replaces a
            // wrongly typed value with its default.
            super(name, defaultValue, raw -> Math.max(min, Math.min(max, ((Number) raw).intValue())));
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String name, double defaultValue, double min, double max) {
            super(name, defaultValue, raw -> Math.max(min, Math.min(max, ((Number) raw).doubleValue())));
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue) {
            super(name, defaultValue, raw -> (Boolean) raw);
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comment lines are dropped here, while NeoForge writes them above the value in the file.
         */
        public Builder comment(String... lines) {
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(name, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(name, defaultValue, min, max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(name, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }
}
