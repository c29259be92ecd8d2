package renrorex.xpbottle.utils;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

public class Title {

	/**
	 * Sends a title through the server's player object. The times are in seconds and go to the
	 * server in ticks.
	 */
	public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException, ClassNotFoundException, NoSuchFieldException {
		player.getClass().getMethod("sendTitle", String.class, String.class, int.class, int.class, int.class)
				.invoke(player, title, subtitle, fadeIn * 20, stay * 20, fadeOut * 20);
	}
}
