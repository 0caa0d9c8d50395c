// Stand-in of the Bukkit 1.6.2 API.
package org.bukkit;

public enum ChatColor {
  /**
   * Only eight of Bukkit's colors exist here.
   */
  DARK_BLUE('1'), DARK_AQUA('3'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

  private final char code;

  ChatColor(char code) { this.code = code; }

  @Override
  public String toString() { return "\u00a7" + code; }
}
