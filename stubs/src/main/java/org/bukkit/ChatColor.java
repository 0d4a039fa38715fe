// Stand-in for Bukkit's API (not served by any registry here): only the members that PT and the stand-in server call.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA('3');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
