// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.Map;

public interface ConfigurationSection {

    Map<String, Object> getValues(boolean deep);

    private Object get(String path) {
        Object value = getValues(false);
        for (String key : path.split("\\.")) {
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    default String getString(String path) {
        // Missing paths yield the text "null" here; Bukkit returns null.
        return String.valueOf(get(path));
    }

    default ConfigurationSection getConfigurationSection(String path) {
        return deep -> (Map<String, Object>) get(path);
    }
}
