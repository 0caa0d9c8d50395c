// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

/** In Bukkit an interface; here it holds the slots itself. */
public class PlayerInventory {
  private final ItemStack[] slots = new ItemStack[36];
  private int heldSlot;

  /** Each item into the first empty slot; those that find none are given back. */
  public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
    HashMap<Integer, ItemStack> left = new HashMap<>();
    for (int i = 0; i < items.length; i++) {
      int slot = first(null);
      if (slot < 0) {
        left.put(i, items[i]);
      } else {
        slots[slot] = items[i];
      }
    }
    return left;
  }

  public boolean contains(Material material, int amount) {
    int count = 0;
    for (ItemStack item : slots) {
      count += item != null && item.getType() == material ? item.getAmount() : 0;
    }
    return count >= amount;
  }

  /** The first slot with the material (an empty one for null), or -1. */
  public int first(Material material) {
    for (int i = 0; i < slots.length; i++) {
      if (slots[i] == null ? material == null : slots[i].getType() == material) {
        return i;
      }
    }
    return -1;
  }

  public ItemStack getItem(int index) { return slots[index]; }

  public void setItem(int index, ItemStack item) { slots[index] = item == null || item.getType() == Material.AIR ? null : item; }

  public ItemStack getItemInHand() { return slots[heldSlot] == null ? new ItemStack(Material.AIR) : slots[heldSlot]; }

  public void setHeldItemSlot(int slot) { heldSlot = slot; }
}
