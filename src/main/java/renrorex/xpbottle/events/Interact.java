/*
 * Redeems bottle items when a player clicks with one. With the bottle permission, right-clicking
 * an experience bottle that has lore adds the level count from its first lore line. When the
 * economy is on, left-clicking instead deposits the money from its second lore line. Either path
 * removes one bottle and cancels the event. Without permission the player is told so and the event
 * is cancelled; the return there keeps the second block from sending the message again.
 */
package renrorex.xpbottle.events;

import renrorex.xpbottle.XpBottle;
import renrorex.xpbottle.methods.Methods;
import renrorex.xpbottle.msg.Messages;
import renrorex.xpbottle.perms.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Interact implements Listener
{
	
	XpBottle main;
	public Interact(XpBottle instance)
	{
		main = instance;
	}
		
	@EventHandler
	public void playerInteract(PlayerInteractEvent event)
	{
	
		Player player = event.getPlayer();
		if(player.getItemInHand().getType() == Material.EXP_BOTTLE)
    	{
    		// Experience bottles without lore skip both blocks and keep their normal behaviour.
    		if(player.getItemInHand().getItemMeta().getLore() != null)
    		{
    			
    			 if(Permissions.USE_BOTTLE(player)) {
    		    		 
    		    	 if (event.getAction() == Action.RIGHT_CLICK_AIR
    		                || event.getAction() == Action.RIGHT_CLICK_BLOCK) 
    		    		 {
    		                 
    		                 // First lore line holds the stored levels
    		                 ItemStack hand = player.getItemInHand();
    		                 ItemMeta meta = hand.getItemMeta();
    		                 // For the lore "Levels: 5", stripping the colours and the prefix
    		                 // leaves "5". If the text is not an integer, the bottle is kept and
    		                 // the event is not cancelled.
    		                 String lore = meta.getLore().get(0);
    		                 lore = ChatColor.stripColor(lore);	                 
    		                 lore = lore.replace("Levels: ", "");
    		                 if (!Methods.isInteger(lore))
    		                	 return;
    		                 int amount = Integer.parseInt(lore);
    		                 
    		                 int level = player.getLevel(); 	
    		                 level = level + amount;
                         	 player.setLevel(level);
                         	 XpBottle.replacePlayer(player, Messages.getLevels.replace("%amount%", amount + ""));
    		                 XpBottle.removeOneItem(player);
      
    		                
    		                 // Cancelling stops the normal throw from also happening. Control goes
    		                 // on to the second block, but that block only acts on left clicks.
    		                 event.setCancelled(true);

    		             }
    		        		
    		     } else{

    		    	XpBottle.replacePlayer(player, Messages.notPermission);
    		    	
    		    	event.setCancelled(true);
    		    	return;
    		     }
    			
    		}
    	}
		
		
		if(player.getItemInHand().getType() == Material.EXP_BOTTLE)
    	{
    		if(player.getItemInHand().getItemMeta().getLore() != null)
    		{
    			
    			 if(Permissions.USE_BOTTLE(player)) {
    		    		    
    		    // Without the economy, lore index 1 is the owner line, so the money line is only
    		    // read while this flag is set.
    		    if(XpBottle.isEcon == true) {
    		    		    	
    		   	    if (event.getAction() == Action.LEFT_CLICK_AIR
    		   	           || event.getAction() == Action.LEFT_CLICK_BLOCK) 
    		   	    	{
    		   	    			    	
    		   	    	// Second lore line holds the money value
    		   	    	ItemStack hand = player.getItemInHand();
    		   	        ItemMeta meta = hand.getItemMeta();
    		   	        String lore = meta.getLore().get(1);
    		   	        lore = ChatColor.stripColor(lore);
    		   	        lore = lore.replace("Money: ", "");
    		   	        // "Money: 50.0" becomes 50.0, which is then deposited through the economy
    		   	        // hook.
    		   	        double money = Double.parseDouble(lore);
    		   	    			
    		   	    	XpBottle.econ.depositPlayer(player, money);
    		   	    	XpBottle.replacePlayer(player, Messages.changeToMoney.replace("%amount%", money + "").replace("%eco%", money + ""));
    		   	    	                    
    		   	     XpBottle.removeOneItem(player);
    		   	                        
    		   	    	event.setCancelled(true);
    		   	    	
    					return;
    		   	    		    	    					
    		   	   	}
    		    }
    			
    		} else{

		    	XpBottle.replacePlayer(player, Messages.notPermission);
		    	
		    	event.setCancelled(true);
		      
		     }
				
		}
		}
				

	}
	
}
