// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: which plug-ins are enabled, and the event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Set<String> enabledPlugins;
	private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

	public PluginManager(Set<String> enabledPlugins) {
		this.enabledPlugins = enabledPlugins;
	}

	public boolean isPluginEnabled(String name) {
		return enabledPlugins.contains(name);
	}

	// adds the listener's @EventHandler methods each time it is called, as the server does
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	// every registered handler of the event's type gets it, cancelled or not
	public void callEvent(Object event) {
		for (Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getValue().getName() + ": " + e.getCause());
				}
			}
		}
	}
}
