// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit;

import org.bukkit.entity.EntityType;

public interface World {
  /**
   * Returns nothing here, whereas Bukkit returns the LightningStrike.
   */
  void strikeLightning(Location location);
  boolean createExplosion(Location location, float power);
  void spawnEntity(Location location, EntityType type);
  void playEffect(Location location, Effect effect, int data);
}
