// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.entity;

public enum EntityType { IRON_GOLEM }
