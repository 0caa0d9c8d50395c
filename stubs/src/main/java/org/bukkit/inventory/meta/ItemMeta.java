// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.inventory.meta;

public interface ItemMeta {
  boolean hasDisplayName();
  String getDisplayName();
  void setDisplayName(String name);
}
