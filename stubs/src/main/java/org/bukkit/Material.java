// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit;

public enum Material { AIR, DIAMOND_SWORD, BOW, IRON_INGOT, ENDER_PEARL }
