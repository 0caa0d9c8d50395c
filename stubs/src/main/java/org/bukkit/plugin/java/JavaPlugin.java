// Stand-in of the Bukkit 1.6.2 API.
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

/**
 * Needs init called first to set the config file that getConfig and saveDefaultConfig use;
 * getConfig copies the jar's config.yml in as plain values, where Bukkit keeps those keys as
 * defaults.
 */
public abstract class JavaPlugin implements Plugin {
  private Server server;
  private PluginDescriptionFile description;
  private File configFile;
  private FileConfiguration config;

  /** Called by the server before onEnable. */
  public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
    this.server = server;
    this.description = description;
    configFile = new File(dataFolder, "config.yml");
  }

  public Server getServer() { return server; }

  public PluginDescriptionFile getDescription() { return description; }

  /** The data folder's config.yml, read once, the jar's one standing in for missing keys. */
  public FileConfiguration getConfig() {
    if (config == null) {
      config = new FileConfiguration();
      try (InputStream defaults = getClass().getResourceAsStream("/config.yml");
          InputStream saved = configFile.exists() ? new FileInputStream(configFile) : null) {
        config.load(defaults);
        config.load(saved);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }

  /** Writes the jar's config.yml to the data folder when none is there. */
  public void saveDefaultConfig() {
    if (configFile.exists()) {
      return;
    }
    configFile.getParentFile().mkdirs();
    try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
      Files.copy(in, configFile.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void onEnable() {}

  public void onDisable() {}

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }
}
