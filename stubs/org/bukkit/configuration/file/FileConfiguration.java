// Stand-in for the Bukkit API's settings of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public record FileConfiguration(Map<String, Object> values) {
    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean value ? value : def;
    }

    public int getInt(String path, int def) {
        // Only a stored Integer counts here; Bukkit's getInt also converts other stored numbers.
        return values.get(path) instanceof Integer value ? value : def;
    }

    public String getString(String path, String def) {
        return values.get(path) instanceof String value ? value : def;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), new Yaml().dump(values));
    }
}
