/*
 * Links three plugin actions to permission nodes named in config, and answers each check with
 * Player.hasPermission on that node.
 */
package renrorex.xpbottle.perms;

import renrorex.xpbottle.XpBottle;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Permissions {
	
	private static FileConfiguration config = XpBottle.instance.getConfig();
	/**
	 * The node names are copied when the class loads, so later config edits do not affect them.
	 */
	public static String usePermission = config.getString("permissions.xpbottle");
	public static String useAuto = config.getString("permissions.auto");
	public static String useBottle = config.getString("permissions.bottle");

	public static boolean USE_COMMAND(Player player) {
		if(player.hasPermission(usePermission))
			return true;
		
		return false;
	}
	
	public static boolean USE_AUTO(Player player) {
		if(player.hasPermission(useAuto))
			return true;
		
		return false;
	}
	
	public static boolean USE_BOTTLE(Player player) {
		if(player.hasPermission(useBottle))
			return true;
		
		return false;
	}
}
