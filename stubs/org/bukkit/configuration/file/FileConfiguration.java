// Stand-in for the Bukkit API: values under dotted paths of nested sections, with defaults, saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

	Map<String, Object> values = new LinkedHashMap<String, Object>();
	final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	final FileConfigurationOptions options = new FileConfigurationOptions();
	
	public FileConfigurationOptions options() {
		return options;
	}
	
	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}
	
	/**
	 * A null value is stored here and saved as null, whereas Bukkit removes the path when it is
	 * set to null.
	 */
	public void set(String path, Object value) {
		put(values, path, value);
	}
	
	public boolean contains(String path) {
		return get(path) != null;
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public int getInt(String path) {
		Object value = get(path);
		// A string such as "5" gives 0 here, whereas Bukkit parses it to 5.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(dump).dump(options.copyDefaults ? merge(defaults, values) : values);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}
	
	static Object find(Object section, String path) {
		for(String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}
	
	@SuppressWarnings("unchecked")
	static void put(Map<String, Object> section, String path, Object value) {
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}
	
	@SuppressWarnings("unchecked")
	static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
		Map<String, Object> merged = new LinkedHashMap<String, Object>(defaults);
		for(Map.Entry<String, Object> e : values.entrySet()) {
			Object d = merged.get(e.getKey());
			merged.put(e.getKey(), d instanceof Map && e.getValue() instanceof Map ? merge((Map<String, Object>) d, (Map<String, Object>) e.getValue()) : e.getValue());
		}
		return merged;
	}
}
