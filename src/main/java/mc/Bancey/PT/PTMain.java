/*
 * Enables a Bukkit plugin that gives potion effects to players who hold one of six configured
 * preset items. At enable time it reads each preset's item ID, up to five effect names and one
 * amplifier from the config. It then logs a start message, writes the default config if none
 * exists, registers PlayerInventoryListener and schedules a repeating task. That task checks every
 * online player with the PT.getpotion permission and applies the effects of the first preset whose
 * item ID equals the held item's ID. The checkpermissions command tells a player whether they hold
 * the permission.
 */
package mc.Bancey.PT;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The server creates one instance and calls onEnable and onDisable on it; the repeating effect
 * task and the registered listener both belong to this instance.
 */
public class PTMain extends JavaPlugin {
    /**
     * Shared server logger; the enable and disable messages go through it, so they appear in the
     * server log with the plugin's name and version.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    public static PTMain plugin;
    
    /**
     * The config is read into locals here, once, and the task captures them. Config edits made
     * after enable do not change what the task grants until the plugin is enabled again, while
     * PlayerInventoryListener rereads the config on every event.
     */
    public void onEnable(){
        // Each item ID is compared with the held item's numeric type ID; getInt gives 0 for a key
        // that has no value.
        int Preset1 = (getConfig().getInt("Preset1-Item-ID"));
        int Preset2 = (getConfig().getInt("Preset2-Item-ID"));
        int Preset3 = (getConfig().getInt("Preset3-Item-ID"));
        int Preset4 = (getConfig().getInt("Preset4-Item-ID"));
        int Preset5 = (getConfig().getInt("Preset5-Item-ID"));
        int Preset6 = (getConfig().getInt("Preset6-Item-ID"));
        // Each preset names up to five effects by their PotionEffectType name. A slot whose name
        // is no effect, such as '', is skipped.
        String Preset1PE1 = (getConfig().getString("Preset1-PotionEffect-1"));
        // Names stay as plain strings and are resolved with PotionEffectType.getByName on every
        // run of the task, not once here, so a name that matches no effect type costs a failed
        // lookup each time.
        String Preset1PE2 = (getConfig().getString("Preset1-PotionEffect-2"));
        String Preset1PE3 = (getConfig().getString("Preset1-PotionEffect-3"));
        String Preset1PE4 = (getConfig().getString("Preset1-PotionEffect-4"));
        String Preset1PE5 = (getConfig().getString("Preset1-PotionEffect-5"));
        String Preset2PE1 = (getConfig().getString("Preset2-PotionEffect-1"));
        String Preset2PE2 = (getConfig().getString("Preset2-PotionEffect-2"));
        String Preset2PE3 = (getConfig().getString("Preset2-PotionEffect-3"));
        String Preset2PE4 = (getConfig().getString("Preset2-PotionEffect-4"));
        String Preset2PE5 = (getConfig().getString("Preset2-PotionEffect-5"));
        String Preset3PE1 = (getConfig().getString("Preset3-PotionEffect-1"));
        String Preset3PE2 = (getConfig().getString("Preset3-PotionEffect-2"));
        String Preset3PE3 = (getConfig().getString("Preset3-PotionEffect-3"));
        String Preset3PE4 = (getConfig().getString("Preset3-PotionEffect-4"));
        String Preset3PE5 = (getConfig().getString("Preset3-PotionEffect-5"));
        String Preset4PE1 = (getConfig().getString("Preset4-PotionEffect-1"));
        String Preset4PE2 = (getConfig().getString("Preset4-PotionEffect-2"));
        String Preset4PE3 = (getConfig().getString("Preset4-PotionEffect-3"));
        String Preset4PE4 = (getConfig().getString("Preset4-PotionEffect-4"));
        String Preset4PE5 = (getConfig().getString("Preset4-PotionEffect-5"));
        String Preset5PE1 = (getConfig().getString("Preset5-PotionEffect-1"));
        String Preset5PE2 = (getConfig().getString("Preset5-PotionEffect-2"));
        String Preset5PE3 = (getConfig().getString("Preset5-PotionEffect-3"));
        String Preset5PE4 = (getConfig().getString("Preset5-PotionEffect-4"));
        String Preset5PE5 = (getConfig().getString("Preset5-PotionEffect-5"));
        String Preset6PE1 = (getConfig().getString("Preset6-PotionEffect-1"));
        String Preset6PE2 = (getConfig().getString("Preset6-PotionEffect-2"));
        String Preset6PE3 = (getConfig().getString("Preset6-PotionEffect-3"));
        String Preset6PE4 = (getConfig().getString("Preset6-PotionEffect-4"));
        String Preset6PE5 = (getConfig().getString("Preset6-PotionEffect-5"));
        // The potency is passed as the PotionEffect amplifier, which counts from 0: a value of 1
        // gives level II of every effect in that preset, since all five slots share one amplifier.
        int Preset1Potencey = (getConfig().getInt("Preset1-PotionPotencey"));
        int Preset2Potencey = (getConfig().getInt("Preset2-PotionPotencey"));
        int Preset3Potencey = (getConfig().getInt("Preset3-PotionPotencey"));
        int Preset4Potencey = (getConfig().getInt("Preset4-PotionPotencey"));
        int Preset5Potencey = (getConfig().getInt("Preset5-PotionPotencey"));
        int Preset6Potencey = (getConfig().getInt("Preset6-PotionPotencey"));
        
        PluginDescriptionFile pdfFile = this.getDescription();
        // The name and version come from the plugin description, so the message follows whatever
        // plugin.yml declares.
        logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " By Corvin, Has Been Enabled!");
        // saveDefaultConfig writes the bundled config.yml to the data folder only when no file is
        // there yet, so an admin's edited file is kept across restarts.
        saveDefaultConfig();
        // The listener is given this plugin so it can call getConfig on each event rather than
        // keep its own copy of the values.
        getServer().getPluginManager().registerEvents(new PlayerInventoryListener(this), this);
        
        
        // Every 40 ticks, give permitted players the effects of the preset item they are holding
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
        // Scheduled with a delay of 20 ticks and a period of 40. At the normal 20 ticks per
        // second, the first run comes after about one second and later runs come every two
        // seconds. As a sync task it runs on the main server thread, so it may call player methods
        // directly.
        public void run() {
            // Each pass covers every online player. The permission is tested on every pass, so
            // removing it stops further grants at once, but effects already given are not taken
            // away here.
            for (Player player : Bukkit.getOnlinePlayers()) {
                PlayerInventory inv = player.getInventory();
                if (player.hasPermission("PT.getpotion")){
                    // The else-if chain picks only the first matching preset. If Preset2 and
                    // Preset4 are both set to the same item ID, holding that item applies
                    // Preset2's effects and never reaches Preset4.
                    if (inv.getItemInHand().getTypeId() == Preset1){
                        if (PotionEffectType.getByName(Preset1PE1) != null){
                            // The duration is Integer.MAX_VALUE ticks, so in practice the effect
                            // does not run out; it stays until something removes it. While the
                            // item is still held, this call repeats on each run, so an effect
                            // removed elsewhere comes back within 40 ticks.
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE1), Integer.MAX_VALUE, Preset1Potencey));
                        }
                        if (PotionEffectType.getByName(Preset1PE2) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE2), Integer.MAX_VALUE, Preset1Potencey));
                        }
                        if (PotionEffectType.getByName(Preset1PE3) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE3), Integer.MAX_VALUE, Preset1Potencey));
                        }
                        if (PotionEffectType.getByName(Preset1PE4) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE4), Integer.MAX_VALUE, Preset1Potencey));
                        }
                        if (PotionEffectType.getByName(Preset1PE5) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset1PE5), Integer.MAX_VALUE, Preset1Potencey));
                        }
                    }
                    else if (inv.getItemInHand().getTypeId() == Preset2){
                        // Presets 2 to 6 repeat the same five guarded calls with their own names
                        // and amplifier; a change to how effects are applied has to be made in all
                        // six branches and kept in the same preset order as
                        // PlayerInventoryListener.
                        if (PotionEffectType.getByName(Preset2PE1) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE1), Integer.MAX_VALUE, Preset2Potencey));
                        }
                        if (PotionEffectType.getByName(Preset2PE2) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE2), Integer.MAX_VALUE, Preset2Potencey));
                        }
                        if (PotionEffectType.getByName(Preset2PE3) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE3), Integer.MAX_VALUE, Preset2Potencey));
                        }
                        if (PotionEffectType.getByName(Preset2PE4) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE4), Integer.MAX_VALUE, Preset2Potencey));
                        }
                        if (PotionEffectType.getByName(Preset2PE5) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset2PE5), Integer.MAX_VALUE, Preset2Potencey));
                        }
                    }
                    else if (inv.getItemInHand().getTypeId() == Preset3){
                        if (PotionEffectType.getByName(Preset3PE1) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE1), Integer.MAX_VALUE, Preset3Potencey));
                        }
                        if (PotionEffectType.getByName(Preset3PE2) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE2), Integer.MAX_VALUE, Preset3Potencey));
                        }
                        if (PotionEffectType.getByName(Preset3PE3) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE3), Integer.MAX_VALUE, Preset3Potencey));
                        }
                        if (PotionEffectType.getByName(Preset3PE4) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE4), Integer.MAX_VALUE, Preset3Potencey));
                        }
                        if (PotionEffectType.getByName(Preset3PE5) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset3PE5), Integer.MAX_VALUE, Preset3Potencey));
                        }
                    }
                    else if (inv.getItemInHand().getTypeId() == Preset4){
                        if (PotionEffectType.getByName(Preset4PE1) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE1), Integer.MAX_VALUE, Preset4Potencey));
                        }
                        if (PotionEffectType.getByName(Preset4PE2) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE2), Integer.MAX_VALUE, Preset4Potencey));
                        }
                        if (PotionEffectType.getByName(Preset4PE3) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE3), Integer.MAX_VALUE, Preset4Potencey));
                        }
                        if (PotionEffectType.getByName(Preset4PE4) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE4), Integer.MAX_VALUE, Preset4Potencey));
                        }
                        if (PotionEffectType.getByName(Preset4PE5) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset4PE5), Integer.MAX_VALUE, Preset4Potencey));
                        }
                    }
                    else if (inv.getItemInHand().getTypeId() == Preset5){
                        // Preset5 is only reached when the held item matched none of Presets 1 to
                        // 4, so its effects depend on those IDs being different from its own.
                        if (PotionEffectType.getByName(Preset5PE1) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE1), Integer.MAX_VALUE, Preset5Potencey));
                        }
                        if (PotionEffectType.getByName(Preset5PE2) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE2), Integer.MAX_VALUE, Preset5Potencey));
                        }
                        if (PotionEffectType.getByName(Preset5PE3) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE3), Integer.MAX_VALUE, Preset5Potencey));
                        }
                        if (PotionEffectType.getByName(Preset5PE4) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE4), Integer.MAX_VALUE, Preset5Potencey));
                        }
                        if (PotionEffectType.getByName(Preset5PE5) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset5PE5), Integer.MAX_VALUE, Preset5Potencey));
                        }
                    }
                    else if (inv.getItemInHand().getTypeId() == Preset6){
                        // This is the last test. A held item that matches none of the six IDs gets
                        // nothing, and effects granted earlier stay on the player until something
                        // else removes them.
                        if (PotionEffectType.getByName(Preset6PE1) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE1), Integer.MAX_VALUE, Preset6Potencey));
                        }
                        if (PotionEffectType.getByName(Preset6PE2) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE2), Integer.MAX_VALUE, Preset6Potencey));
                        }
                        if (PotionEffectType.getByName(Preset6PE3) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE3), Integer.MAX_VALUE, Preset6Potencey));
                        }
                        if (PotionEffectType.getByName(Preset6PE4) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE4), Integer.MAX_VALUE, Preset6Potencey));
                        }
                        if (PotionEffectType.getByName(Preset6PE5) != null){
                            player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(Preset6PE5), Integer.MAX_VALUE, Preset6Potencey));
                        }
                    }
                }
            }
        }
    }, 20L, 40L);
    }    
    
    
    
    @Override
    public void onDisable(){
        // Bukkit cancels a plugin's scheduled tasks when the plugin is disabled, so the effect
        // task stops without code here; effects already on players keep their near-endless
        // duration.
        PluginDescriptionFile pdfFile = this.getDescription();
        logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " By Corvin, Has Been Disabled!");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[]args) {
        // Only a player sender gets a reply; from the console the method sends nothing and still
        // returns true.
        if (sender instanceof Player) {
            Player p =(Player) sender;
            // The typed label is compared ignoring case, so /CheckPermissions matches as well.
            if (commandLabel.equalsIgnoreCase("checkpermissions")){
                // Only reports whether the sender holds the node; nothing is granted, removed or
                // changed by this command.
                if (!p.hasPermission("PT.getPotion")) {
                    p.sendMessage(ChatColor.DARK_AQUA + "You do not have permission to use ItemPotion by Corvin");
                } else {
                    p.sendMessage(ChatColor.DARK_AQUA + "You do have permission to use ItemPotion by Corvin");
                    
                }
            } 
        }
        // Returning true tells Bukkit the command was handled, so no usage text follows the reply.
        return true;
    }
}
