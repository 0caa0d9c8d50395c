// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.entity;

import java.util.HashSet;
import org.bukkit.block.Block;

public interface LivingEntity extends Entity {
  Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
}
