/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): hands each event to the listeners' @EventHandler methods that take it, in priority order. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new SimpleEntry<Listener, Method>(listener, method));
		}
		handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
	}

	/** A handler that throws is reported, and the others still get the event, as on a server. */
	public void callEvent(Object event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
			try {
				// ignoreCancelled is not honoured here; Bukkit skips such handlers for a cancelled
				// event.
				handler.getValue().invoke(handler.getKey(), event);
			} catch (ReflectiveOperationException e) {
				Bukkit.getServer().show("error: " + (e.getCause() != null ? e.getCause() : e));
			}
		}
	}
}
