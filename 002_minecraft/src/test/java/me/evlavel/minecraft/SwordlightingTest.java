/*
 * Checks the second release, which adds the Ender Bow, against PluginTest's transcripts; here a
 * click on a block also strikes, and the iron bow prints nothing when ingots run short.
 */
package me.evlavel.minecraft;

import static org.bukkit.ChatColor.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import org.junit.Test;

public class SwordlightingTest extends PluginTest {
  @Test
  public void ebow() throws Exception {
    gives("/ebow", GRAY + "You received the Ender Bow", "BOW x1 durability 0 name " + DARK_BLUE + "Ender Bow");
  }

  @Test
  public void theSwordStrikesOnAClickInTheAirOrOnABlock() throws Exception {
    // Two strikes put durability at 100, so 50 each.
    assertTrue(clickTheSwords().contains("Sword\nlightning at 50.0 64.0 0.0\nlightning at 50.0 64.0 0.0\n"
        + "slot 0: DIAMOND_SWORD x1 durability 0 name null\nslot 1: DIAMOND_SWORD x1 durability 100 "));
  }

  @Test
  public void theIronBowTakesItsCostAcrossTheStacksAndDoesNothingWithTooFew() throws Exception {
    assertTrue(shootTheIronBow().contains("Bow\n" + IRON_HIT + IRON_HIT
        + "slot 0: BOW x1 durability 0 name " + DARK_AQUA + "Iron Bow\nslot 2: IRON_INGOT x1 "));
  }

  @Test
  public void theEnderBowTakesItsCostAcrossTheStacksAndRefusesWithTooFew() throws Exception {
    run();
    // The empty run above creates the folder that this write needs, and the write leaves only this
    // one key in the file.
    Files.write(config(), "remove_ender: 2\n".getBytes());
    // Three pearls pay for one teleport at a cost of 2, and the one pearl left is refused; the
    // listing starts at slot 1, so slot 0 was emptied.
    assertTrue(run("op", "give ENDER_PEARL 1", "/ebow", "hold 1", "give ENDER_PEARL 2", "shoot 10 64 5", "shoot 1 2 3", "inv")
        .contains("Bow\neffect ENDER_SIGNAL at 0.0 64.0 0.0\nplayer teleported to 10.0 64.0 5.0\n"
        + "effect ENDER_SIGNAL at 10.0 64.0 5.0\nto player: " + RED + "You need more ender pearls\nslot 1: BOW "));
  }
}
