/*
 * Checks the first release against PluginTest's transcripts: the sword strikes only on a click in
 * the air, and the iron bow warns when ingots run short.
 */
package me.evlavel.minecraft;

import static org.bukkit.ChatColor.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class SwordlightingTest extends PluginTest {
  @Test
  public void theSwordStrikesOnAClickInTheAirOnly() throws Exception {
    // The only strike puts the lightning sword's durability at 50.
    assertTrue(clickTheSwords().contains("Sword\nlightning at 50.0 64.0 0.0\n"
        + "slot 0: DIAMOND_SWORD x1 durability 0 name null\nslot 1: DIAMOND_SWORD x1 durability 50 "));
  }

  @Test
  public void theIronBowTakesFiveAcrossTheStacksUntilTooFewAreLeft() throws Exception {
    assertTrue(shootTheIronBow().contains("Bow\n" + IRON_HIT + IRON_HIT + "to player: " + RED + "You need 5 iron ingots\n"
        + "slot 0: BOW x1 durability 0 name " + DARK_AQUA + "Iron Bow\nslot 2: IRON_INGOT x1 "));
  }
}
