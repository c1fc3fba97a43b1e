/*
 * Holds one YAML file as a Bukkit configuration. It is loaded once at construction, changed
 * through getConfig and written back by save, which only prints write errors.
 */
package me.joseph.options;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class data {

	File file;
	FileConfiguration config;
	
	public data(File file) {
		this.file = file;
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
