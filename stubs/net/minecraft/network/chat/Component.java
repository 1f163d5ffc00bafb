// Stand-in for Minecraft's Component: literal or translatable text, resolved from the lang files.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public final class Component {
    private static Map<String, String> language;
    private final String key;
    private final Object[] args;
    private final boolean translatable;
    private ChatFormatting style;

    private Component(String key, Object[] args, boolean translatable) {
        this.key = key;
        this.args = args;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], false);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    /** Resolves the key from every assets/NAMESPACE/lang/en_us.json on the classpath; an unknown key reads as itself. */
    public String getString() {
        if (!translatable) {
            return key;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        // Formats with String.format, so any Java format code works and a bad one throws;
        // Minecraft's translatable text reads only %s and %n$s and shows the text unformatted when
        // it cannot parse it.
        return String.format(language().getOrDefault(key, key), resolved);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                    for (File namespace : new File(assets.toURI()).listFiles()) {
                        File lang = new File(namespace, "lang/en_us.json");
                        if (lang.isFile()) {
                            JsonParser.parseString(Files.readString(lang.toPath())).getAsJsonObject().entrySet()
                                    .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException | URISyntaxException exception) {
                throw new IllegalStateException("Cannot read lang files", exception);
            }
        }
        return language;
    }

    @Override
    public String toString() {
        return getString();
    }
}
