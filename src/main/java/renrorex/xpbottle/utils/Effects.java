/*
 * Shows the configured particle effect above a player for about three seconds. A task runs right
 * away and then every 20 ticks, playing the effect two blocks above the player to each online
 * player in the same world, and cancels itself on its fourth run.
 */
package renrorex.xpbottle.utils;

import renrorex.xpbottle.XpBottle;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Effects {
	private static final FileConfiguration config = XpBottle.instance.getConfig();
	public static boolean isEffects = config.getBoolean("effects.enabled");
	public static String effect = config.getString("effects.effect_type");

	public static void sendEffect(final Player player) {
		new BukkitRunnable() {

			int count = 3;

			public void run() {
				if (count <= 0) {
					cancel();
					return;
				}
				for (Player online : Bukkit.getOnlinePlayers()) {
					if (player.getWorld() == online.getWorld())
						try {
							// An effect name missing from this server's Effect enum makes valueOf
							// throw; that is caught and logged once per viewer on each run.
							Effect part = Effect.valueOf(effect);
							online.playEffect(player.getLocation().add(0, 2, 0), part, 0);
						} catch (Exception e) {
							Bukkit.getConsoleSender().sendMessage(
									"XpBottle - Effect set in config.yml probably don't exists in this version!");
						}
				}
				count--;
			}
		}.runTaskTimer(XpBottle.instance, 0L, 20L);
	}
	}
