// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.entity;

public interface Arrow extends Entity {
  LivingEntity getShooter();
}
