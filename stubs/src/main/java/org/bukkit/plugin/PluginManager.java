// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
  void registerEvents(Listener listener, Plugin plugin);
}
