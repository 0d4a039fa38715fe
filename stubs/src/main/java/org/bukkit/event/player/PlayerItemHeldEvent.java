// Stand-in for Bukkit's API (not served by any registry here): only the members that PT and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Sent while the player's hand still holds the item of the slot that is left. */
public class PlayerItemHeldEvent {
    private final Player player;

    public PlayerItemHeldEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
