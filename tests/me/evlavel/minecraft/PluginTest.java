/*
 * Runs the plug-in from target/classes in CraftServer's console and checks what it prints, both in
 * the tests here and, through the helpers, in each subclass's tests. Every run builds a new server
 * that enables the plug-in, feeds it the lines and disables it, while the data folder lasts
 * through one test. Config tests therefore call run once with no lines to get the default file,
 * then overwrite that file before the next run.
 */
package me.evlavel.minecraft;

import static org.bukkit.ChatColor.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The jobs both releases share; each run starts the module's plug-in in the stand-in server. */
public abstract class PluginTest {
  /**
   * JUnit gives each test method a new folder, so an edited config.yml never reaches another test.
   */
  @Rule public TemporaryFolder work = new TemporaryFolder();

  /** Types the lines into the console, then gives back what it printed. */
  protected String run(String... lines) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The relative path resolves against the working directory, which must hold target/classes
    // with plugin.yml in it.
    new CraftServer(new File("target/classes"), work.getRoot(), new PrintStream(out, true, "UTF-8"))
        .console(new StringReader(String.join("\n", lines)));
    return out.toString("UTF-8");
  }

  protected Path config() {
    return work.getRoot().toPath().resolve("plugins/swordlighting/config.yml");
  }

  protected void gives(String command, String message, String item) throws Exception {
    assertTrue(run("op", command, "inv").contains(message + "\nslot 0: " + item + "\n"));
  }

  /** An unnamed diamond sword clicked, then the lightning sword clicked on a block and in the air. */
  protected String clickTheSwords() throws Exception {
    return run("op", "give DIAMOND_SWORD 1", "click RIGHT_CLICK_AIR", "/lsword", "hold 1", "click RIGHT_CLICK_BLOCK",
        "click RIGHT_CLICK_AIR", "inv");
  }

  /** The iron bow shot three times, with a stack of 3 ingots before one of 8. */
  protected String shootTheIronBow() throws Exception {
    // Two shots at a cost of 5 take all 3 ingots and 2 of the 8, then 5 more, leaving 1, which is
    // too few for the third shot.
    return run("op", "/ibow", "give IRON_INGOT 3", "give IRON_INGOT 8", "shoot 1 2 3", "shoot 1 2 3", "shoot 1 2 3", "inv");
  }

  protected static final String IRON_HIT = "explosion at 1.0 2.0 3.0 power 0.0\nIRON_GOLEM spawned at 1.0 2.0 3.0\n";

  @Test
  public void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
    assertTrue(run().matches("\\[INFO] swordlighting Version .\\.0 Has Been Enabled\n\\[INFO] swordlighting Has Been Disabled\n"));
    assertTrue(new String(Files.readAllBytes(config())).contains("sword_name: Lightning Sword\n"));
    Files.write(config(), "sword_name: Thor\n".getBytes());
    assertTrue(run("op", "/lsword", "inv").contains("name " + GREEN + "Thor\n"));
    // The second run left the edited file as it was written.
    assertEquals("sword_name: Thor\n", new String(Files.readAllBytes(config())));
  }

  @Test
  public void lsword() throws Exception {
    gives("/lsword", BLUE + "You received the Lightning Sword", "DIAMOND_SWORD x1 durability 0 name " + GREEN + "Lightning Sword");
  }

  @Test
  public void lbow() throws Exception {
    gives("/lbow", YELLOW + "You received the Lightning Bow", "BOW x1 durability 0 name " + AQUA + "Lightning Bow");
  }

  @Test
  public void ibow() throws Exception {
    gives("/ibow", YELLOW + "You received the Iron Bow", "BOW x1 durability 0 name " + DARK_AQUA + "Iron Bow");
  }

  @Test
  public void aPlayerWhoIsNotOpGetsNothing() throws Exception {
    // The usage line prints because onCommand returned false, and only the disable line follows
    // it, so inv listed no item.
    assertTrue(run("op", "deop", "/ibow", "inv")
        .endsWith(RED + "You do not have permission to do that\n/ibow (for ops)\n[INFO] swordlighting Has Been Disabled\n"));
  }

  @Test
  public void aWornOutSwordIsRenamedAndStrikesNoMore() throws Exception {
    run();
    Files.write(config(), "damage_per_strike: 1000\n".getBytes());
    // Two strikes at 1000 each bring durability to 2000, and the third click strikes no more.
    String out = run("op", "/lsword", "click RIGHT_CLICK_AIR", "click RIGHT_CLICK_AIR", "click RIGHT_CLICK_AIR", "inv");
    assertTrue(out.contains("Sword\nlightning at 50.0 64.0 0.0\nlightning at 50.0 64.0 0.0\n"
        + "slot 0: DIAMOND_SWORD x1 durability 2000 name " + RED + "Almost Destroyed Sword\n"));
  }

  @Test
  public void theLightningBowStrikesWhereTheArrowLands() throws Exception {
    assertTrue(run("op", "/lbow", "shoot 10 64 5").contains("Bow\nlightning at 10.0 64.0 5.0\n"));
  }
}
