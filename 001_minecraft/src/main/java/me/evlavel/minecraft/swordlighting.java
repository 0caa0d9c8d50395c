/*
 * Bukkit plugin that gives server operators named weapons by command and reacts when they are
 * used. A named diamond sword, right-clicked into the air, calls lightning on the block the player
 * looks at and wears down. One named bow calls lightning where its arrows land; another spends
 * iron ingots to spawn an iron golem there. Items are recognised only by display name, built from
 * a chat colour plus a config string, so each command and its listener must use the same colour
 * and key. Every handler reads the config afresh on each call.
 */
package me.evlavel.minecraft;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class swordlighting extends JavaPlugin implements Listener {
  public final Logger logger = Logger.getLogger("Minecraft");
  public static swordlighting plugin;
  
  public void onEnable() {
    PluginDescriptionFile pdfFile = getDescription();
    logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled");
    getServer().getPluginManager().registerEvents(this, this);
    // Writes the bundled config.yml only when none exists yet, so every config key read below has
    // a value on first start.
    saveDefaultConfig();
  }
  
  public void onDisable() {
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " Has Been Disabled");
  }
  
  /**
   * Non-player senders get false with no message, and non-operators get the no_permission text. An
   * operator whose command matches none of lsword, lbow or ibow falls through to false.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (!(sender instanceof Player)) {
      return false;
    } 
    Player player = (Player)sender;
    if (player.isOp()) {
      if (cmd.getName().equalsIgnoreCase("lsword")) {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD, 1);
        PlayerInventory pi = player.getInventory();
        ItemMeta itemmeta = item.getItemMeta();
        // This colour and key must match the check in onPlayerInteractBlock. Swords handed out
        // before sword_name changes stop matching and lose their power.
        itemmeta.setDisplayName(ChatColor.GREEN + getConfig().getString("sword_name"));
        item.setItemMeta(itemmeta);
        pi.addItem(item);
        player.sendMessage(ChatColor.BLUE + getConfig().getString("receive_sword_message"));
        return true;
      }  if (player.isOp()) {
        if (cmd.getName().equalsIgnoreCase("lbow")) {
          ItemStack item = new ItemStack(Material.BOW, 1);
          PlayerInventory pi = player.getInventory();
          ItemMeta itemmeta = item.getItemMeta();
          itemmeta.setDisplayName(ChatColor.AQUA + getConfig().getString("bow_name"));
          item.setItemMeta(itemmeta);
          pi.addItem(item);
          player.sendMessage(ChatColor.YELLOW + getConfig().getString("receive_bow_message"));
          return true;
        }  if (player.isOp() && 
          cmd.getName().equalsIgnoreCase("ibow")) {
          ItemStack item = new ItemStack(Material.BOW, 1);
          PlayerInventory pi = player.getInventory();
          ItemMeta itemmeta = item.getItemMeta();
          itemmeta.setDisplayName(ChatColor.DARK_AQUA + getConfig().getString("ibow_name"));
          item.setItemMeta(itemmeta);
          pi.addItem(item);
          player.sendMessage(ChatColor.YELLOW + getConfig().getString("receive_ibow_message"));
          return true;
        } 
      } 
      return false;
    } 
    player.sendMessage(ChatColor.RED + getConfig().getString("no_permission"));
    return false;
  }
  
  @EventHandler
  public void onPlayerInteractBlock(PlayerInteractEvent event) {
    Player player = event.getPlayer();
    String lsword = ChatColor.GREEN + getConfig().getString("sword_name");
    ItemStack is = player.getItemInHand();
    // Only a right-click into the air counts, not a click on a block or a left click. The sword's
    // name is compared ignoring case, unlike the bow names, which use exact equals.
    if (is.getType() != Material.AIR && 
      event.getAction().equals(Action.RIGHT_CLICK_AIR) && 
      is.hasItemMeta() && 
      lsword.equalsIgnoreCase(player.getItemInHand().getItemMeta().getDisplayName())) {
      // Bukkit durability counts damage taken, so adding raises wear. With damage 100 and
      // damage_per_strike 50, the stored value becomes 150, cast to short.
      int currentDurability = player.getInventory().getItemInHand().getDurability();
      int Desgaste = currentDurability + this.getConfig().getInt("damage_per_strike");
      player.getInventory().getItemInHand().setDurability((short)Desgaste);
      // A null transparent set is passed with max_range as the farthest block distance, and
      // lightning lands on the targeted block's location.
      player.getWorld().strikeLightning(player.getTargetBlock(null, getConfig().getInt("max_range")).getLocation());
      // Once wear reaches 1563 the sword is renamed in red. It then no longer passes the name
      // check above, so it stops calling lightning.
      if (player.getInventory().getItemInHand().getDurability() >= 1563) {
        ItemMeta itemmeta = player.getItemInHand().getItemMeta();
        itemmeta.setDisplayName(ChatColor.RED + getConfig().getString("almost_destroyed"));
        player.getItemInHand().setItemMeta(itemmeta);
      } 
    } 
  }
  
  /**
   * The bow is judged by what the shooter holds when the arrow lands, not by the bow that fired
   * it.
   */
  @EventHandler
  public void arrowEvent(ProjectileHitEvent event) {
    if (event.getEntity() instanceof Arrow) {
      Arrow arrow = (Arrow)event.getEntity();
      LivingEntity shooter = arrow.getShooter();
      // Arrows from skeletons or dispensers are not handled
      if (!(shooter instanceof Player)) {
        return;
      }
      Player player = (Player)shooter;
      String Ibow = ChatColor.DARK_AQUA + getConfig().getString("ibow_name");
      String lbow = ChatColor.AQUA + getConfig().getString("bow_name");
      ItemStack is = player.getItemInHand();
      if (is != null && is.hasItemMeta()) {
        String im = player.getItemInHand().getItemMeta().getDisplayName();
        if (im != null) {
          if (shooter instanceof Player && 
            player.getItemInHand().getItemMeta().getDisplayName().equals(lbow)) {
            player.getWorld().strikeLightning(arrow.getLocation());
          } else if (shooter instanceof Player && 
            player.getItemInHand().getItemMeta().getDisplayName().equals(Ibow)) {
            // contains is true when all iron ingot stacks together hold at least remove_iron
            // items.
            if (player.getInventory().contains(Material.IRON_INGOT, getConfig().getInt("remove_iron"))) {
              player.getWorld().createExplosion(arrow.getLocation(), 0.0F);
              player.getWorld().spawnEntity(arrow.getLocation(), EntityType.IRON_GOLEM);
              // cost is the number of ingots still owed. Each pass takes the first ingot stack and
              // subtracts cost; a negative result, negated, is what remains owed. With remove_iron
              // 10 and stacks of 6 then 20: the first pass leaves -4, so cost becomes 4 and the
              // slot is cleared. The second pass leaves 16, cost becomes -16 and the loop ends.
              for (int cost = getConfig().getInt("remove_iron"); cost > 0; ) {
              int slot = player.getInventory().first(Material.IRON_INGOT);
              ItemStack ironItem = player.getInventory().getItem(slot);
              ironItem.setAmount(ironItem.getAmount() - cost);
              cost = -ironItem.getAmount();
              if (ironItem.getAmount() <= 0) {
                player.getInventory().setItem(slot, new ItemStack(Material.AIR));
              } else {
                player.getInventory().setItem(slot, ironItem);
              } 
              }
            } else {
              player.sendMessage(ChatColor.RED + getConfig().getString("no_iron_message"));
            } 
          } 
        } 
      } 
    } 
  }
}
