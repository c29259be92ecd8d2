/*
 * Plays the new-bottle sound to that player alone, at their location, with volume and pitch 3000.
 * The sounds.enabled flag is read once when the object is built.
 */
package renrorex.xpbottle.utils;

import renrorex.xpbottle.XpBottle;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Sounds
{

	XpBottle main;
	public boolean isSounds;

	public Sounds(XpBottle xpBottle)
	{
	   main = xpBottle;

	   FileConfiguration config = main.getConfig();
	   isSounds = config.getBoolean("sounds.enabled");
	}

	public void sendNewBottle(Player player)
	{
	    Location loc = player.getLocation();  
        player.playSound(loc,SoundsEnum.ORB_PICKUP.bukkitSound(),3000f,3000f);
	}
}
