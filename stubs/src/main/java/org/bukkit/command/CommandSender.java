// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit.command;

public interface CommandSender {
  void sendMessage(String message);
  boolean isOp();
}
