// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {
  Location getLocation();
}
