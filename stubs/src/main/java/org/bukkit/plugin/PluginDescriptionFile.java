/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a plug-in's plugin.yml. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		// Missing name, main or version go unchecked here, unlike Bukkit, which rejects such a
		// plugin.yml.
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public List<String> getAuthors() {
		return Collections.singletonList(String.valueOf(yaml.get("author")));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = yaml.get("commands");
		return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) commands;
	}
}
