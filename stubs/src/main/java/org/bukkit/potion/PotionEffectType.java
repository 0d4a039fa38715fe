// Stand-in for Bukkit's API (not served by any registry here): only the members that PT and the stand-in server call.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

    static {
        for (String name : ("SPEED SLOW FAST_DIGGING SLOW_DIGGING INCREASE_DAMAGE HEAL HARM JUMP CONFUSION REGENERATION"
                + " DAMAGE_RESISTANCE FIRE_RESISTANCE WATER_BREATHING INVISIBILITY BLINDNESS NIGHT_VISION HUNGER"
                + " WEAKNESS POISON WITHER HEALTH_BOOST ABSORPTION SATURATION").split(" ")) {
            BY_NAME.put(name, new PotionEffectType(name));
        }
    }

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Gives null for a name that is no effect of the server's. */
    public static PotionEffectType getByName(String name) {
        // A null name throws NullPointerException here, whereas Bukkit throws
        // IllegalArgumentException.
        return BY_NAME.get(name.toUpperCase(Locale.ENGLISH));
    }
}
