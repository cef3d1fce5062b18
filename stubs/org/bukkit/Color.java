// Stand-in for Bukkit's Color.
package org.bukkit;

import java.util.Map;

public record Color(int asRGB) {

    public static Color deserialize(Map<String, Object> map) {
        // No 0–255 range check, unlike Bukkit.
        return new Color((int) map.get("RED") << 16 | (int) map.get("GREEN") << 8 | (int) map.get("BLUE"));
    }
}
