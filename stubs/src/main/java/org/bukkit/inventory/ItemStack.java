// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private int amount;
  private short durability;
  private String displayName;

  public ItemStack(Material type) { this(type, 1); }

  public ItemStack(Material type, int amount) {
    this.type = type;
    this.amount = amount;
  }

  public Material getType() { return type; }

  public int getAmount() { return amount; }

  public void setAmount(int amount) { this.amount = amount; }

  public short getDurability() { return durability; }

  public void setDurability(short durability) { this.durability = durability; }

  public boolean hasItemMeta() { return displayName != null; }

  /** A copy, as in Bukkit: a change counts once it is given back to setItemMeta. */
  public ItemMeta getItemMeta() {
    String[] name = {displayName};
    return type == Material.AIR ? null : new ItemMeta() {
      public boolean hasDisplayName() { return name[0] != null; }

      public String getDisplayName() { return name[0]; }

      public void setDisplayName(String displayName) { name[0] = displayName; }
    };
  }

  /**
   * Keeps only the display name and always returns true, whereas Bukkit rejects meta that does not
   * suit the item.
   */
  public boolean setItemMeta(ItemMeta meta) {
    displayName = meta == null ? null : meta.getDisplayName();
    return true;
  }

  @Override
  public String toString() { return type + " x" + amount + " durability " + durability + " name " + displayName; }
}
