// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
  Location getLocation();
}
