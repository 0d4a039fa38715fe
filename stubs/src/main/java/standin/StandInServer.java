// Stand-in for the Minecraft server that loads a Bukkit plug-in: no world and no network, only the host's part
// that the plug-in needs. Started with the plug-in jar's path, it enables the plug-in and then takes console lines
// on standard input: join NAME [PERMISSION ...], give NAME SLOT ID, slot NAME SLOT, tick N, effects NAME,
// NAME /COMMAND [ARGS], console /COMMAND [ARGS], and stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final PrintStream out;
    private final Logger log = Logger.getLogger("Minecraft");
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final PluginDescriptionFile description;
    private final JavaPlugin plugin;
    private long tick;

    /** Loads the plug-in (a jar or a folder of classes) with its data folder under root/plugins, and enables it. */
    public StandInServer(File root, File jar, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        log.setUseParentHandlers(false);
        for (Handler handler : log.getHandlers()) {
            log.removeHandler(handler);
        }
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin.loading();
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), new File(args[0]), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                if (!line.trim().isEmpty()) {
                    server.execute(line);
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    /** Carries out one console line. */
    public void execute(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        StandInPlayer player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                players.put(words[1], new StandInPlayer(words[1], Arrays.copyOfRange(words, 2, words.length)));
                break;
            case "give":
                player.items[Integer.parseInt(words[2])] = new ItemStack(Integer.parseInt(words[3]));
                break;
            case "slot":
                // The handlers get no previous or new slot and cannot cancel the change, unlike
                // Bukkit's PlayerItemHeldEvent, which carries both slots and is cancellable.
                PlayerItemHeldEvent event = new PlayerItemHeldEvent(player);
                for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
                    if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                        handler.getKey().invoke(handler.getValue(), event);
                    }
                }
                player.held = Integer.parseInt(words[2]);
                break;
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    tick++;
                    for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
                        if (task.getValue()[0] == tick) {
                            task.getValue()[0] += task.getValue()[1];
                            task.getKey().run();
                        }
                    }
                }
                break;
            case "effects":
                StringJoiner effects = new StringJoiner(", ", words[1] + " effects: ", "");
                for (PotionEffect effect : player.effects.values()) {
                    effects.add(effect.getType().getName() + " " + effect.getAmplifier());
                }
                out.println(effects);
                break;
            default:
                CommandSender sender = words[0].equals("console") ? message -> out.println("console: " + message)
                        : players.get(words[0]);
                String label = words.length > 1 && words[1].startsWith("/") ? words[1].substring(1) : "";
                Map<String, Object> command = description.getCommands().get(label);
                if (sender == null || command == null) {
                    throw new IllegalArgumentException("unknown line: " + line);
                }
                if (!plugin.onCommand(sender, new Command() { }, label, Arrays.copyOfRange(words, 2, words.length))) {
                    sender.sendMessage(String.valueOf(command.get("usage")));
                }
        }
    }

    /** Disables the plug-in and cancels its tasks. */
    public void stop() {
        plugin.onDisable();
        tasks.clear();
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.put(method, listener);
            }
        }
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
        // The id returned is the number of tasks held, so ids can repeat once stop clears the map,
        // unlike Bukkit, which gives each task a new id.
        tasks.put(task, new long[] {tick + delay, period});
        return tasks.size();
    }

    /** An online player; the player is its own inventory, a hotbar of nine slots. */
    private class StandInPlayer implements Player, PlayerInventory {
        private final String name;
        private final Set<String> permissions = new HashSet<>();
        private final ItemStack[] items = new ItemStack[9];
        private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
        private int held;

        StandInPlayer(String name, String[] permissions) {
            this.name = name;
            for (String permission : permissions) {
                this.permissions.add(permission.toLowerCase(Locale.ENGLISH));
            }
            Arrays.fill(items, new ItemStack(0));
        }

        @Override
        public PlayerInventory getInventory() {
            return this;
        }

        @Override
        public ItemStack getItemInHand() {
            return items[held];
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.contains(permission.toLowerCase(Locale.ENGLISH));
        }

        @Override
        public void sendMessage(String message) {
            out.println(name + ": " + message);
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            // Effects never run out in this stub: an effect stays until it is removed, whereas on
            // Bukkit it ends once its duration in ticks has passed.
            return effects.putIfAbsent(effect.getType(), effect) == null;
        }

        /** Like a real server's, this and removePotionEffect take no null type. */
        @Override
        public boolean hasPotionEffect(PotionEffectType type) {
            return effects.containsKey(Objects.requireNonNull(type));
        }

        @Override
        public void removePotionEffect(PotionEffectType type) {
            effects.remove(Objects.requireNonNull(type));
        }
    }
}
