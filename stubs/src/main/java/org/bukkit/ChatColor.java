package org.bukkit;

import java.util.regex.Pattern;

/** Stand-in for Bukkit's chat colours: a colour is a '§' code in the text. */
public class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00A7$1");
	}

	public static String stripColor(String input) {
		return input.replaceAll("(?i)\u00A7[0-9a-fk-or]", "");
	}
}
