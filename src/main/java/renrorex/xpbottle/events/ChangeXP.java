/*
 * Turns experience into bottle items. Whenever a listed player with the auto permission gains
 * experience while at level 5 or more, five levels are taken off and they get a bottle whose lore
 * records the levels, the owner and, with an economy active, a money value. Interact later parses
 * this lore, so the line order must match what it reads. The chat notice, title, sound and
 * particle effect that follow each have their own switch.
 */
package renrorex.xpbottle.events;

import renrorex.xpbottle.XpBottle;
import renrorex.xpbottle.msg.Messages;
import renrorex.xpbottle.msg.TitleMessages;
import renrorex.xpbottle.perms.Permissions;
import renrorex.xpbottle.utils.Effects;
import renrorex.xpbottle.utils.Title;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChangeXP implements Listener
{
	
	XpBottle main;
	public ChangeXP(XpBottle instance)
	{
		main = instance;
	}
	
	/**
	 * One template stack is shared by every event on this listener; its meta is rebuilt on each
	 * use, so nothing from an earlier bottle carries over.
	 */
	ItemStack item = XpBottle.nameItem(Material.EXP_BOTTLE, Messages.name);
	
	@EventHandler
    public void playerExpChange(PlayerExpChangeEvent event)
	{	
     Player player = event.getPlayer();
    
		if(XpBottle.players.contains(event.getPlayer().getName())) {
		
		if(Permissions.USE_AUTO(player)){
    	
    	// Auto bottle: turn 5 levels into a bottle
    	if(player.getLevel() >= 5)
    	{    		
    		
    		// Only one bottle is made per experience change: a player at level 12 drops to 7 and
    		// gets one bottle.
    		int level = player.getLevel();
    		int amount = 5;
    		level = level - amount;
    		player.setLevel(level);
    		ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(Messages.name);
            ArrayList<String> lore = new ArrayList<String>();
            
            if(XpBottle.isEcon)
            {
            	// With autobottle_value 10 the lore shows 50.0: five levels times the configured
            	// int, widened to double.
            	double money = amount * XpBottle.instance.getConfig().getInt("econ.autobottle_value");
            	// Index 0 must stay the levels line and index 1 the money line, because Interact
            	// reads them by position and strips these exact prefixes.
            	lore.add(0, ChatColor.translateAlternateColorCodes('&', "&6Levels: &e" + Integer.toString(amount)));
            	lore.add(1, ChatColor.translateAlternateColorCodes('&', "&6Money: &e" + money));
            	lore.add(2, ChatColor.translateAlternateColorCodes('&', "&6Owner: &e" + player.getName()));
            	lore.add(3, ChatColor.translateAlternateColorCodes('&', "&6Use: &aRigth click / Left click"));
            }else{
            	lore.add(0, ChatColor.translateAlternateColorCodes('&', "&6Levels: &e" + Integer.toString(amount)));
            	lore.add(1, ChatColor.translateAlternateColorCodes('&', "&6Owner: &e" + player.getName()));
            	lore.add(2, ChatColor.translateAlternateColorCodes('&', "&6Use: &aLeft click"));
            }
            meta.setLore(lore);
            item.setItemMeta(meta);
            // addItem returns the stacks that did not fit, so with a full inventory the bottle is
            // dropped at the player's feet.
            for (ItemStack rest : player.getInventory().addItem(item).values())
            	player.getWorld().dropItem(player.getLocation(), rest);
            
            if(Messages.isMessages)
                XpBottle.replacePlayer(player, Messages.autobottleNew);
            
            if(TitleMessages.isTitle)
            {
        		String title = TitleMessages.titleNewAutoBottle.replace("%amount%", amount + "");
        		String subtitle = TitleMessages.subtitleNewAutoBottle.replace("%amount%", amount + "");
        		// Failures in sending the title are only printed, so the sound and effect below
        		// still run.
        		try {
        			Title.sendTitle(player, title, subtitle, 1 , 3, 2);
        		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | ClassNotFoundException | NoSuchFieldException ex) {
        			ex.printStackTrace();
        		}
            }

            
            if(XpBottle.sounds.isSounds)
            	XpBottle.sounds.sendNewBottle(player);
            
            if(Effects.isEffects)
            	Effects.sendEffect(player);
     
            
    	}
    	
    }
    
	}
	}
}
