/*
 * Loads the title and subtitle texts, colour-translated, and the titles.enabled switch once, when
 * the class is first used. XpBottle.instance must already be set by then.
 */
package renrorex.xpbottle.msg;

import renrorex.xpbottle.XpBottle;
import renrorex.xpbottle.fields.LangYML;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class TitleMessages {

	private static String message(String text) {
		text = ChatColor.translateAlternateColorCodes('&', text);
		return text;
	}
	
	private static final FileConfiguration lang = LangYML.getLang();
	private static final FileConfiguration config = XpBottle.instance.getConfig();
	public static boolean isTitle = config.getBoolean("titles.enabled");
	public static String titleNewBottle = message(lang.getString("title-new-bottle"));
	public static String subtitleNewBottle = message(lang.getString("subtitle-new-bottle"));
	/**
	 * ChangeXP replaces %amount% in these two texts with the number of levels bottled.
	 */
	public static String titleNewAutoBottle = message(lang.getString("title-auto-bottle-new"));
	public static String subtitleNewAutoBottle = message(lang.getString("subtitle-auto-bottle-new"));
}
