// Stand-in of the 1.6.2 server's player, not the real one: the one player of the stand-in server.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import java.io.PrintStream;
import java.util.HashSet;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {
  private final World world;
  private final PrintStream out;
  private final PlayerInventory inventory = new PlayerInventory();
  private Location location;
  private boolean op;

  public CraftPlayer(World world, PrintStream out) {
    this.world = world;
    this.out = out;
    location = new Location(world, 0, 64, 0);
  }

  public void setOp(boolean op) { this.op = op; }

  public boolean isOp() { return op; }

  public void sendMessage(String message) { out.println("to player: " + message); }

  public PlayerInventory getInventory() { return inventory; }

  public ItemStack getItemInHand() { return inventory.getItemInHand(); }

  public Location getLocation() { return location; }

  public World getWorld() { return world; }

  public boolean teleport(Location to) {
    location = to;
    out.println("player teleported to " + to);
    return true;
  }

  /** The world has no blocks and the player faces +X, so the sight ends maxDistance ahead. */
  public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
    Location end = new Location(world, Math.floor(location.getX()) + maxDistance,
        Math.floor(location.getY()), Math.floor(location.getZ()));
    return () -> end;
  }
}
