package renrorex.xpbottle.fields;

import renrorex.xpbottle.XpBottle;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LangYML {

	private static FileConfiguration lang;

	/**
	 * lang.yml of the data folder, written from the jar's lang.yml when it is absent. It is loaded
	 * once.
	 */
	public static FileConfiguration getLang() {
		if (lang == null) {
			File file = new File(XpBottle.instance.getDataFolder(), "lang.yml");
			if (!file.exists())
				XpBottle.instance.saveResource("lang.yml", false);
			lang = YamlConfiguration.loadConfiguration(file);
		}
		return lang;
	}
}
