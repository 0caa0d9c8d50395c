// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
  PluginManager getPluginManager();
}
