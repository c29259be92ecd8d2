/*
 * Holds the chat strings the plugin shows. Each is read once, when the class is first used, from
 * the language file or the plugin config, and its & colour codes are translated. The static
 * initializers call XpBottle.instance and LangYML.getLang(), so both must be ready before any
 * field here is read. Later edits to the files do not change these fields.
 */
package renrorex.xpbottle.msg;

import renrorex.xpbottle.XpBottle;
import renrorex.xpbottle.fields.LangYML;
import renrorex.xpbottle.utils.JavaUtils;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class Messages {
	/**
	 * Turns & colour codes into section-sign codes. Callers fill placeholders such as %amount% and
	 * %eco% after this translation.
	 */
	private static String message(String text) {
		text = ChatColor.translateAlternateColorCodes('&', text);
		return text;
	}

	
	private static final FileConfiguration lang = LangYML.getLang();
	private static final FileConfiguration config = XpBottle.instance.getConfig();
	public static String loadingEvents = message(lang.getString("loading-events"));
	public static String loadEvents = message(lang.getString("load-events"));
	public static String loadingCommands = message(lang.getString("loading-commands"));
	public static String loadCommands = message(lang.getString("load-commands"));
	public static String vaultDependency = message(lang.getString("vault-dependency"));
	/**
	 * This one is fixed text, not a language key.
	 */
	public static String notvaultDependency = message("&c[XP] - You don't have Vault. This plugin has been deactivated");
	public static String loadConfig = message(lang.getString("load-config"));
	public static String name = message(config.getString("name"));
	/**
	 * In the listeners shown, this flag only controls the auto-bottle chat notice.
	 */
	public static boolean isMessages = config.getBoolean("messages.enabled");
	public static String notConsole = message(lang.getString("console-error"));
	public static String notPermission = message(lang.getString("permission-error"));
	/**
	 * Square brackets are removed from the stored text before JavaUtils.stringToList turns it into
	 * the help lines.
	 */
	public static List<String> helpMessage = JavaUtils.stringToList(message(lang.getString("help-message")).replace("[", "").replace("]", ""));
	public static String bottleCreated = message(lang.getString("bottle-created"));
	public static String getLevels = message(lang.getString("get-levels"));
	public static String changeToMoney = message(lang.getString("change-to-money"));
	public static String autobottleOn = message(lang.getString("auto-bottle-on"));
	public static String autobottleOff = message(lang.getString("auto-bottle-off"));
	public static String autobottleNew = message(lang.getString("auto-bottle-new"));
	public static String autobottleAlreadyEnable = message(lang.getString("auto-bottle-already-enable"));
	public static String autobottleAlreadyDisable = message(lang.getString("auto-bottle-already-disable"));
	public static String zeroAmount = message(lang.getString("zero-amount"));
	public static String notEnought = message(lang.getString("not-enought"));

}
