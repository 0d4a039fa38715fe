// Stand-in for Bukkit's API (not served by any registry here): only the members that PT and the stand-in server call.
package org.bukkit.inventory;

public class ItemStack {
    private final int type;

    public ItemStack(int type) {
        this.type = type;
    }

    public int getTypeId() {
        return type;
    }
}
