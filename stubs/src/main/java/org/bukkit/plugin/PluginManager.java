package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's plugin manager: the enabled plugins and their listeners. */
public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<Plugin, List<Listener>> listeners = new LinkedHashMap<Plugin, List<Listener>>();

	public Plugin getPlugin(String name) { return plugins.get(name); }
	public Collection<JavaPlugin> getPlugins() { return new ArrayList<JavaPlugin>(plugins.values()); }

	public void enablePlugin(JavaPlugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
		plugin.onEnable();
	}

	/** Drops the plugin, with its listeners and commands, and calls its onDisable. */
	public void disablePlugin(Plugin plugin) {
		// Tasks and services stay here; Bukkit's disablePlugin also cancels and unregisters them.
		if (plugins.values().remove(plugin)) {
			listeners.remove(plugin);
			plugin.onDisable();
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.computeIfAbsent(plugin, key -> new ArrayList<Listener>()).add(listener);
	}

	/** Calls each @EventHandler method that takes this kind of event. */
	public void callEvent(Object event) {
		for (List<Listener> registered : new ArrayList<List<Listener>>(listeners.values()))
			for (Listener listener : registered)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							e.printStackTrace();
						}
	}
}
