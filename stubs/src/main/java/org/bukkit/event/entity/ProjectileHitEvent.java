// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Not an Event here, unlike Bukkit.
 */
public class ProjectileHitEvent {
  private final Entity entity;

  public ProjectileHitEvent(Entity entity) { this.entity = entity; }

  public Entity getEntity() { return entity; }
}
