/* Stand-in for the Minecraft server's plug-in API (Bukkit 1.8): a plug-in's YAML settings, read by dotted paths, with
 * the defaults from the plug-in's own config.yml behind them. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {

	private final Map<String, Object> data;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.data = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<String, Object>();
		this.defaults = defaults == null ? new LinkedHashMap<String, Object>() : read(defaults);
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		try (InputStream stream = in) {
			Map<String, Object> map = new Yaml().load(stream);
			return map == null ? new LinkedHashMap<String, Object>() : map;
		}
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, the defaults that the settings lack are copied in, so that saving writes them. */
	public FileConfiguration copyDefaults(boolean value) {
		// Copies once, right away; Bukkit only sets an option and merges the defaults whenever
		// values are read for saving.
		if (value) copy(defaults, data);
		return this;
	}

	private static void copy(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object have = into.get(entry.getKey());
			if (have == null) {
				into.put(entry.getKey(), entry.getValue());
			} else if (have instanceof Map && entry.getValue() instanceof Map) {
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
			}
		}
	}

	public Object get(String path) {
		Object value = find(data, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			if (!(section instanceof Map)) return null;
			section = ((Map<String, Object>) section).get(key);
		}
		return section;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A value that is not a number gives 0 here, whereas Bukkit falls back to the default's
	 * number.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** Sets the value at the dotted path, making the sections on the way; null removes it. */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = data;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(data, writer);
		}
	}
}
