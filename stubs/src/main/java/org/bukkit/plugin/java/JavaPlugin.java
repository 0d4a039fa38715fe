// Stand-in for Bukkit's API (not served by any registry here): only the members that PT and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** As on a real server, a JavaPlugin is made only by the server as it loads the plug-in, once; any other throws. */
public abstract class JavaPlugin implements Plugin {
    private static boolean loading;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;

    public JavaPlugin() {
        if (!loading) {
            throw new IllegalStateException(getClass().getName() + " is a JavaPlugin that the server did not load");
        }
        loading = false;
    }

    /** The server calls this just before it makes the plug-in's main class. */
    public static void loading() {
        loading = true;
    }

    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** The data folder's config.yml over the jar's config.yml, read once and kept while the plug-in runs. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                config = new FileConfiguration();
                InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
                if (defaults != null) {
                    config.load(defaults);
                }
                File file = new File(dataFolder, "config.yml");
                if (file.exists()) {
                    config.load(new FileInputStream(file));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Writes the jar's config.yml to the data folder when no config.yml is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
