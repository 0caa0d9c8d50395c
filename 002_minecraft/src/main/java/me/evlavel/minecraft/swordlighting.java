/*
 * Gives server operators specially named swords and bows by command, and gives those items effects
 * through event listeners. onEnable registers the class as its own listener and writes the default
 * config, whose strings and numbers all handlers read. Items are recognised only by display name,
 * built as a chat color plus a configured string, so the same color and key must be used when
 * creating and when checking an item. Right-clicking with the named sword strikes lightning at the
 * targeted block and wears the sword down. Arrows landing from a player who holds one of the three
 * bows cause lightning, an iron golem or a teleport.
 */
package me.evlavel.minecraft;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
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

/**
 * One instance serves as both plugin and listener, so commands and event handlers read the same
 * getConfig.
 */
public class swordlighting extends JavaPlugin implements Listener {
	public final Logger logger = Logger.getLogger("Minecraft");
	public static swordlighting plugin;

	public void onEnable() {
        
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version "+pdfFile.getVersion()+" Has Been Enabled");
		// Passing this as both listener and owning plugin is what lets the @EventHandler methods
		// below receive events.
		getServer().getPluginManager().registerEvents(this, this);
		
		// saveDefaultConfig writes the bundled config only when none exists yet, so the keys read
		// later are present on first run.
		this.saveDefaultConfig();

    }
	
	public void onDisable() {
        
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has Been Disabled");

	}
	
	/**
	 * Only players can use these commands; a console sender gets false. Operators get one item per
	 * call, with the command name matched ignoring case against lsword, lbow, ibow and ebow.
	 * Non-operators get the no_permission text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if(!(sender instanceof Player)){
    		return false;
    	}
    	Player player = (Player) sender;
    	if(player.isOp()){
    		if (cmd.getName().equalsIgnoreCase("lsword")){
    			ItemStack item = new ItemStack(Material.DIAMOND_SWORD, 1);
    			PlayerInventory pi = player.getInventory();
    			ItemMeta itemmeta = item.getItemMeta();
    			// The name set here must match the one rebuilt in onPlayerInteractBlock, which
    			// compares GREEN plus sword_name ignoring case.
    			itemmeta.setDisplayName(ChatColor.GREEN + this.getConfig().getString("sword_name"));
    			item.setItemMeta(itemmeta);
    			pi.addItem(item);
    			player.sendMessage(ChatColor.BLUE + this.getConfig().getString("receive_sword_message"));
    			return true;
        	}else if(player.isOp()){
        		if(cmd.getName().equalsIgnoreCase("lbow")){
        			ItemStack item = new ItemStack(Material.BOW, 1);
        			PlayerInventory pi = player.getInventory();
        			ItemMeta itemmeta = item.getItemMeta();
        			itemmeta.setDisplayName(ChatColor.AQUA + this.getConfig().getString("bow_name"));
            		item.setItemMeta(itemmeta);
            		pi.addItem(item);
            		player.sendMessage(ChatColor.YELLOW + this.getConfig().getString("receive_bow_message"));
            		return true;
        		}else if(player.isOp()){
        			if(cmd.getName().equalsIgnoreCase("ibow")){
        				ItemStack item = new ItemStack(Material.BOW, 1);
        				PlayerInventory pi = player.getInventory();
        				ItemMeta itemmeta = item.getItemMeta();
        				itemmeta.setDisplayName(ChatColor.DARK_AQUA + this.getConfig().getString("ibow_name"));
        				item.setItemMeta(itemmeta);
        				pi.addItem(item);
                        player.sendMessage(ChatColor.YELLOW + this.getConfig().getString("receive_ibow_message"));
                        return true;
        			}else if(player.isOp()){
        				if(cmd.getName().equalsIgnoreCase("ebow")){
        					ItemStack item = new ItemStack(Material.BOW, 1);
        					PlayerInventory pi = player.getInventory();
        					ItemMeta itemmeta = item.getItemMeta();
        					itemmeta.setDisplayName(ChatColor.DARK_BLUE + this.getConfig().getString("ebow_name"));
        					item.setItemMeta(itemmeta);
        					pi.addItem(item);
        					player.sendMessage(ChatColor.GRAY + this.getConfig().getString("receive_ebow_message"));
        					return true;
        				}
        			}
        		}
    		}
    	} else {
    		player.sendMessage(ChatColor.RED + this.getConfig().getString("no_permission"));
    	}
    return false;
    }
	
	
	
	@EventHandler
	public void onPlayerInteractBlock(PlayerInteractEvent event){
		Player player = event.getPlayer();
		String lsword = ChatColor.GREEN + this.getConfig().getString("sword_name");
		ItemStack is = player.getItemInHand();
			if(is!=null && is.getType() == Material.DIAMOND_SWORD){
				// Acts only on a right-click at a block or in the air, and only when the held
				// diamond sword's name matches lsword.
				if(is.hasItemMeta() && is.getItemMeta().hasDisplayName() && (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) || event.getAction().equals(Action.RIGHT_CLICK_AIR)) && is.getItemMeta().getDisplayName().equalsIgnoreCase(lsword)){
					int currentDurability = player.getInventory().getItemInHand().getDurability();
					// Durability here counts damage upward from 0, so adding damage_per_strike
					// wears the sword; for example 1500 plus 100 gives 1600.
					int Desgaste = currentDurability + this.getConfig().getInt("damage_per_strike");
					player.getInventory().getItemInHand().setDurability((short)Desgaste);
					// Lightning lands on the block in the player's line of sight, searched up to
					// max_range blocks.
					player.getWorld().strikeLightning(player.getTargetBlock(null,this.getConfig().getInt("max_range")).getLocation());
					// At 1600, past 1563, the sword is renamed to RED plus almost_destroyed; that
					// name no longer equals lsword, so later right-clicks with it give no
					// lightning.
					if(player.getInventory().getItemInHand().getDurability() >= 1563 ){
						ItemMeta itemmeta = player.getItemInHand().getItemMeta();
						itemmeta.setDisplayName(ChatColor.RED+ this.getConfig().getString("almost_destroyed"));
						player.getItemInHand().setItemMeta(itemmeta);
					}
						
				}
			}
	}
	
	@EventHandler
	public void arrowEvent(ProjectileHitEvent event){
		if (event.getEntity() instanceof Arrow){
			Arrow arrow = (Arrow)event.getEntity();
			// The shooter is read when the arrow hits, so the bow checked is whatever the player
			// holds then, not the bow that fired.
			LivingEntity shooter = arrow.getShooter();
			if (shooter instanceof Player){
				Player player = (Player) shooter;
				if (player != null){
					String Ibow = ChatColor.DARK_AQUA + this.getConfig().getString("ibow_name");
					String lbow = ChatColor.AQUA+this.getConfig().getString("bow_name");
					ItemStack is = player.getItemInHand();
					if(is!= null){
						String Ebow = ChatColor.DARK_BLUE+this.getConfig().getString("ebow_name");
						// An item without meta or a display name gives null here and goes through
						// every branch with no effect.
						String im = is.hasItemMeta() ? player.getItemInHand().getItemMeta().getDisplayName() : null;
						if(im != null){
							// lbow puts lightning where the arrow landed and costs no material.
							if(shooter instanceof Player && player.getItemInHand().getItemMeta().getDisplayName().equals(lbow)){
								player.getWorld().strikeLightning(arrow.getLocation());
							}else{
								if(shooter instanceof Player && player.getItemInHand().getItemMeta().getDisplayName().equals(Ibow)){
									
									// contains with an amount checks the total over all stacks, so
									// first in the loop below finds a stack each time until the
									// cost is paid.
									if (player.getInventory().contains(Material.IRON_INGOT, this.getConfig().getInt("remove_iron"))){
										
										// A power-0 explosion marks the spot before an iron golem
										// is spawned at the arrow.
										player.getWorld().createExplosion(arrow.getLocation(), 0);
										player.getWorld().spawnEntity(arrow.getLocation(), EntityType.IRON_GOLEM);
										for(int cost = this.getConfig().getInt("remove_iron"); cost > 0; ){
										int slot = player.getInventory().first(Material.IRON_INGOT);
										ItemStack ironItem = player.getInventory().getItem(slot);
										// The cost is taken stack by stack; a stack at zero or
										// below is replaced with AIR and the rest of the cost goes on.
										ironItem.setAmount(ironItem.getAmount() - cost);
										// Example with remove_iron 5: a first stack of 3 drops to
										// -2, cost becomes 2 and the slot is emptied; a next stack
										// of 10 drops to 8, cost becomes -8 and the loop ends.
										cost = -ironItem.getAmount();
										if(ironItem.getAmount() <= 0){
											player.getInventory().setItem(slot, new ItemStack(Material.AIR));
										} else {
										player.getInventory().setItem(slot, ironItem);
										}
										}
									}
								}else{
									if( shooter instanceof Player && player.getItemInHand().getItemMeta().getDisplayName().equals(Ebow)){
								
										// Only the ebow path tells the player that material is
										// missing; the ibow path does nothing when iron is short.
										if(player.getInventory().contains(Material.ENDER_PEARL, this.getConfig().getInt("remove_ender"))){
										//Plays the ender signal effect before and after teleporting the player
										player.getWorld().playEffect(player.getLocation(),Effect.ENDER_SIGNAL , 50);
										// The player is moved to the arrow's landing point, and
										// the pearls are taken after the move.
										player.teleport(arrow.getLocation());
										player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 50);
										for(int cost = this.getConfig().getInt("remove_ender"); cost > 0; ){
										int slot = player.getInventory().first(Material.ENDER_PEARL);
										ItemStack pearlItem = player.getInventory().getItem(slot);
										pearlItem.setAmount(pearlItem.getAmount() - cost);
										// Same stack-by-stack deduction as for iron, using
										// remove_ender as the starting cost.
										cost = -pearlItem.getAmount();
										if(pearlItem.getAmount() <= 0){
											player.getInventory().setItem(slot, new ItemStack(Material.AIR));
										} else {
										player.getInventory().setItem(slot, pearlItem);
										}
										}
									} else {
										player.sendMessage(ChatColor.RED + this.getConfig().getString("no_material_message"));
									}
									}
								}
							}
						}
					}
						
				}
			}
		}
	}
	
}
