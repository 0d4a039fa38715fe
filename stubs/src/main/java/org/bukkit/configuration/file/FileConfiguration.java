// Stand-in for Bukkit's API (not served by any registry here): only the members that PT and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

/** Top-level keys of the YAML loaded into it; a later load overrides the keys of an earlier one that it gives a value. */
public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();

    public void load(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            Map<String, Object> map = new Yaml().load(in);
            if (map != null) {
                map.values().removeIf(Objects::isNull);
                values.putAll(map);
            }
        }
    }

    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }
}
