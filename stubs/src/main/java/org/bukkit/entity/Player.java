// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Only a few of Bukkit's Player methods are declared.
 */
public interface Player extends LivingEntity, CommandSender {
  World getWorld();
  boolean teleport(Location location);
  PlayerInventory getInventory();
  ItemStack getItemInHand();
}
