// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.plugin;

public interface Plugin {
}
