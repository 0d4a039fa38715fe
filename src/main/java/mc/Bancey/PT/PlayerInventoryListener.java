/*
 * Removes preset potion effects from a player when the player changes the selected hotbar slot. On
 * each PlayerItemHeldEvent it rereads the six preset item IDs and their effect names from the
 * plugin's config. It then matches the item the player holds, as read here, against those IDs in
 * order and removes every listed effect type the player currently has. It works against PTMain's
 * repeating task, which grants the same effects with a near-endless duration while a preset item
 * is held. If the player still holds a matching item, that task gives the effects back on its next
 * run.
 */
package mc.Bancey.PT;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.potion.PotionEffectType;

public class PlayerInventoryListener implements Listener {
    
    /**
     * The owning plugin, set once in the constructor and used only to reach its config.
     */
    private PTMain plugin;

    /**
     * Takes the plugin rather than copied values, so each event sees the plugin's current
     * configuration instead of a snapshot from enable time.
     */
    public PlayerInventoryListener(PTMain plugin) {
        this.plugin = plugin;
    }
    

    // Removes a preset's effects when the player switches the held item
    @EventHandler
    public void onPlayerScroll(PlayerItemHeldEvent e) {
        // The config is reread on every slot change, so values held by the plugin's config take
        // effect here at once, while PTMain's task keeps what it read at enable. No potency is
        // read: removal goes by effect type alone, whatever the amplifier.
        int Preset1 = (plugin.getConfig().getInt("Preset1-Item-ID"));
        int Preset2 = (plugin.getConfig().getInt("Preset2-Item-ID"));
        int Preset3 = (plugin.getConfig().getInt("Preset3-Item-ID"));
        int Preset4 = (plugin.getConfig().getInt("Preset4-Item-ID"));
        int Preset5 = (plugin.getConfig().getInt("Preset5-Item-ID"));
        int Preset6 = (plugin.getConfig().getInt("Preset6-Item-ID"));
        String Preset1PE1 = (plugin.getConfig().getString("Preset1-PotionEffect-1"));
        String Preset1PE2 = (plugin.getConfig().getString("Preset1-PotionEffect-2"));
        String Preset1PE3 = (plugin.getConfig().getString("Preset1-PotionEffect-3"));
        String Preset1PE4 = (plugin.getConfig().getString("Preset1-PotionEffect-4"));
        String Preset1PE5 = (plugin.getConfig().getString("Preset1-PotionEffect-5"));
        String Preset2PE1 = (plugin.getConfig().getString("Preset2-PotionEffect-1"));
        String Preset2PE2 = (plugin.getConfig().getString("Preset2-PotionEffect-2"));
        String Preset2PE3 = (plugin.getConfig().getString("Preset2-PotionEffect-3"));
        String Preset2PE4 = (plugin.getConfig().getString("Preset2-PotionEffect-4"));
        String Preset2PE5 = (plugin.getConfig().getString("Preset2-PotionEffect-5"));
        String Preset3PE1 = (plugin.getConfig().getString("Preset3-PotionEffect-1"));
        String Preset3PE2 = (plugin.getConfig().getString("Preset3-PotionEffect-2"));
        String Preset3PE3 = (plugin.getConfig().getString("Preset3-PotionEffect-3"));
        String Preset3PE4 = (plugin.getConfig().getString("Preset3-PotionEffect-4"));
        String Preset3PE5 = (plugin.getConfig().getString("Preset3-PotionEffect-5"));
        String Preset4PE1 = (plugin.getConfig().getString("Preset4-PotionEffect-1"));
        String Preset4PE2 = (plugin.getConfig().getString("Preset4-PotionEffect-2"));
        String Preset4PE3 = (plugin.getConfig().getString("Preset4-PotionEffect-3"));
        String Preset4PE4 = (plugin.getConfig().getString("Preset4-PotionEffect-4"));
        String Preset4PE5 = (plugin.getConfig().getString("Preset4-PotionEffect-5"));
        String Preset5PE1 = (plugin.getConfig().getString("Preset5-PotionEffect-1"));
        String Preset5PE2 = (plugin.getConfig().getString("Preset5-PotionEffect-2"));
        String Preset5PE3 = (plugin.getConfig().getString("Preset5-PotionEffect-3"));
        String Preset5PE4 = (plugin.getConfig().getString("Preset5-PotionEffect-4"));
        String Preset5PE5 = (plugin.getConfig().getString("Preset5-PotionEffect-5"));
        String Preset6PE1 = (plugin.getConfig().getString("Preset6-PotionEffect-1"));
        String Preset6PE2 = (plugin.getConfig().getString("Preset6-PotionEffect-2"));
        String Preset6PE3 = (plugin.getConfig().getString("Preset6-PotionEffect-3"));
        String Preset6PE4 = (plugin.getConfig().getString("Preset6-PotionEffect-4"));
        String Preset6PE5 = (plugin.getConfig().getString("Preset6-PotionEffect-5"));
        // The player who changed slots; the item in their hand as read below decides which preset
        // is cleared.
        Player player = e.getPlayer();
        // In this else-if chain, at most one preset is cleared per event: the first whose item ID
        // is the held item's, as in PTMain's task.
        if (player.getItemInHand().getTypeId() == Preset1){
            // Each effect is checked and removed on its own, so an absent, repeated or empty one
            // does not keep the rest on the player.
            if (PotionEffectType.getByName(Preset1PE1) != null){
                // Removal goes by type, so an effect of that type from any other source, such as a
                // potion the player drank, is removed as well.
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset1PE1))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset1PE1));
                }
            }
            // Every slot repeats the same guard; hasPotionEffect is tested before
            // removePotionEffect, so a type the player lacks leads to no removal call.
            if (PotionEffectType.getByName(Preset1PE2) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset1PE2))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset1PE2));
                }
            }
            if (PotionEffectType.getByName(Preset1PE3) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset1PE3))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset1PE3));
                }
            }
            if (PotionEffectType.getByName(Preset1PE4) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset1PE4))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset1PE4));
                }
            }
            if (PotionEffectType.getByName(Preset1PE5) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset1PE5))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset1PE5));
                }
            }
        }
        else if (player.getItemInHand().getTypeId() == Preset2){
            // Presets 2 to 6 follow the same pattern. The preset order here decides which one is
            // cleared when item IDs repeat, so it has to match the order in PTMain's task, or the
            // listener would clear a different preset than the one the task granted.
            if (PotionEffectType.getByName(Preset2PE1) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset2PE1))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset2PE1));
                }
            }
            if (PotionEffectType.getByName(Preset2PE2) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset2PE2))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset2PE2));
                }
            }
            if (PotionEffectType.getByName(Preset2PE3) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset2PE3))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset2PE3));
                }
            }
            if (PotionEffectType.getByName(Preset2PE4) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset2PE4))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset2PE4));
                }
            }
            if (PotionEffectType.getByName(Preset2PE5) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset2PE5))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset2PE5));
                }
            }
        }
        else if (player.getItemInHand().getTypeId() == Preset3){
            // Only the preset matching the hand as read here is cleared; effects of any other
            // preset the player has are left, even if an earlier held item granted them.
            if (PotionEffectType.getByName(Preset3PE1) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset3PE1))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset3PE1));
                }
            }
            if (PotionEffectType.getByName(Preset3PE2) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset3PE2))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset3PE2));
                }
            }
            if (PotionEffectType.getByName(Preset3PE3) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset3PE3))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset3PE3));
                }
            }
            if (PotionEffectType.getByName(Preset3PE4) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset3PE4))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset3PE4));
                }
            }
            if (PotionEffectType.getByName(Preset3PE5) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset3PE5))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset3PE5));
                }
            }
        }
        else if (player.getItemInHand().getTypeId() == Preset4){
            // Names here are the same config keys PTMain reads, so a preset's effect list can only
            // differ between granting and removal if the config changed after enable.
            if (PotionEffectType.getByName(Preset4PE1) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset4PE1))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset4PE1));
                }
            }
            if (PotionEffectType.getByName(Preset4PE2) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset4PE2))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset4PE2));
                }
            }
            if (PotionEffectType.getByName(Preset4PE3) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset4PE3))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset4PE3));
                }
            }
            if (PotionEffectType.getByName(Preset4PE4) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset4PE4))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset4PE4));
                }
            }
            if (PotionEffectType.getByName(Preset4PE5) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset4PE5))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset4PE5));
                }
            }
        }
        else if (player.getItemInHand().getTypeId() == Preset5){
            // As in the other branches, an effect named twice in one preset is removed at its
            // first slot, and the second check finds it gone and does nothing.
            if (PotionEffectType.getByName(Preset5PE1) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset5PE1))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset5PE1));
                }
            }
            if (PotionEffectType.getByName(Preset5PE2) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset5PE2))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset5PE2));
                }
            }
            if (PotionEffectType.getByName(Preset5PE3) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset5PE3))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset5PE3));
                }
            }
            if (PotionEffectType.getByName(Preset5PE4) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset5PE4))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset5PE4));
                }
            }
            if (PotionEffectType.getByName(Preset5PE5) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset5PE5))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset5PE5));
                }
            }
        }
        else if (player.getItemInHand().getTypeId() == Preset6){
            // This is the last branch. Holding an item that matches none of the six IDs leaves
            // every effect in place, including effects granted earlier for another preset.
            if (PotionEffectType.getByName(Preset6PE1) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset6PE1))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset6PE1));
                }
            }
            if (PotionEffectType.getByName(Preset6PE2) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset6PE2))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset6PE2));
                }
            }
            if (PotionEffectType.getByName(Preset6PE3) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset6PE3))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset6PE3));
                }
            }
            if (PotionEffectType.getByName(Preset6PE4) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset6PE4))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset6PE4));
                }
            }
            if (PotionEffectType.getByName(Preset6PE5) != null){
                if (player.hasPotionEffect(PotionEffectType.getByName(Preset6PE5))){
                    player.removePotionEffect(PotionEffectType.getByName(Preset6PE5));
                }
            }
        }
    }
    
    
    
}
