package renrorex.xpbottle.utils;

import org.bukkit.Sound;

/**
 * Sounds under their names on 1.8 servers and on later ones.
 */
public enum SoundsEnum {

	ORB_PICKUP("ORB_PICKUP", "ENTITY_EXPERIENCE_ORB_PICKUP");

	private final String[] names;

	SoundsEnum(String... names) {
		this.names = names;
	}

	public Sound bukkitSound() {
		for (String name : names)
			try {
				return Sound.valueOf(name);
			} catch (IllegalArgumentException e) {
				// not a sound of this server version
			}
		throw new IllegalArgumentException("No sound " + name() + " on this server");
	}
}
