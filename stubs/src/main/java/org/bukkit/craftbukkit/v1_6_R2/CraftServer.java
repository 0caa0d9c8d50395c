// Stand-in server, not the real one: runs one plug-in jar for one player in an empty world, from
// console lines (see the README), and prints one line for each thing the world or player does.
package org.bukkit.craftbukkit.v1_6_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike CraftBukkit, one object is the server, the plug-in manager and the only world.
 */
public class CraftServer implements Server, PluginManager, World {
  private final PrintStream out;
  private final CraftPlayer player;
  private final Map<Method, Listener> handlers = new LinkedHashMap<>();
  private final PluginDescriptionFile description;
  private final JavaPlugin plugin;

  /** Loads the plug-in from its jar (or classes folder) by its plugin.yml and enables it. */
  public CraftServer(File pluginJar, File workFolder, PrintStream out) throws Exception {
    this.out = out;
    player = new CraftPlayer(this, out);
    Logger log = Logger.getLogger("Minecraft");
    log.setUseParentHandlers(false);
    Arrays.stream(log.getHandlers()).forEach(log::removeHandler);
    log.addHandler(new Handler() {
      public void publish(LogRecord record) { out.println("[" + record.getLevel() + "] " + record.getMessage()); }

      public void flush() {}

      public void close() {}
    });
    URLClassLoader loader = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, getClass().getClassLoader());
    description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
    plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
    plugin.init(this, description, new File(workFolder, "plugins/" + description.getName()));
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    new CraftServer(new File(args[0]), new File("."), System.out).console(new InputStreamReader(System.in));
  }

  /** Runs console lines until stop or the end of input, then disables the plug-in. */
  public void console(Reader input) throws IOException {
    BufferedReader lines = new BufferedReader(input);
    for (String line; (line = lines.readLine()) != null && !line.trim().equals("stop");) {
      try {
        run(line.trim().split("\\s+"));
      } catch (RuntimeException e) {
        out.println("error: " + e);
      }
    }
    plugin.onDisable();
  }

  private void run(String[] words) {
    PlayerInventory inventory = player.getInventory();
    switch (words[0]) {
      case "op":
      case "deop":
        player.setOp(words[0].equals("op"));
        break;
      case "give":
        inventory.addItem(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
        break;
      case "hold":
        inventory.setHeldItemSlot(Integer.parseInt(words[1]));
        break;
      case "click":
        callEvent(new PlayerInteractEvent(player, Action.valueOf(words[1])));
        break;
      case "shoot":
        Location at = new Location(this, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        callEvent(new ProjectileHitEvent(new Arrow() {
          public LivingEntity getShooter() { return player; }

          public Location getLocation() { return at; }
        }));
        break;
      case "inv":
        for (int i = 0; i < 36; i++) {
          if (inventory.getItem(i) != null) {
            out.println("slot " + i + ": " + inventory.getItem(i));
          }
        }
        break;
      case "":
        break;
      default:
        command(words);
    }
  }

  /** A player's command: routed to onCommand when plugin.yml declares it; false prints the usage. */
  private void command(String[] words) {
    String name = words[0].substring(1).toLowerCase();
    Map<String, Object> declared = description.getCommands().get(name);
    if (!words[0].startsWith("/") || declared == null) {
      out.println("Unknown command");
    } else if (!plugin.onCommand(player, new Command(name) {}, name, Arrays.copyOfRange(words, 1, words.length))) {
      out.println(String.valueOf(declared.get("usage")).replace("<command>", name));
    }
  }

  public PluginManager getPluginManager() { return this; }

  /**
   * The owner is ignored here, unlike Bukkit, which files each listener under its plug-in and
   * checks each handler's parameter.
   */
  public void registerEvents(Listener listener, Plugin owner) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class)) {
        handlers.put(method, listener);
      }
    }
  }

  /** Hands the event to each handler whose parameter takes it. */
  private void callEvent(Object event) {
    // Handlers run in registration order with no priority, unlike Bukkit.
    handlers.forEach((method, listener) -> {
      if (method.getParameterTypes()[0].isInstance(event)) {
        try {
          method.invoke(listener, event);
        } catch (ReflectiveOperationException e) {
          // A handler that throws stops the dispatch here, whereas Bukkit logs the failure and
          // calls the rest.
          throw new IllegalStateException(e);
        }
      }
    });
  }

  /**
   * Only prints a line; unlike Bukkit, nothing is struck.
   */
  public void strikeLightning(Location at) { out.println("lightning at " + at); }

  /**
   * Prints a line and always returns true; nothing explodes.
   */
  public boolean createExplosion(Location at, float power) {
    out.println("explosion at " + at + " power " + power);
    return true;
  }

  /**
   * Only prints; unlike Bukkit, no entity is spawned or returned.
   */
  public void spawnEntity(Location at, EntityType type) { out.println(type + " spawned at " + at); }

  public void playEffect(Location at, Effect effect, int data) {
    out.println("effect " + effect + " at " + at);
  }
}
