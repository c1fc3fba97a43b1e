// Stand-in for the Bukkit API: the base of a plugin, given its data folder by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	File dataFolder;
	FileConfiguration config;
	
	public final void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}
	
	public FileConfiguration getConfig() {
		if(config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
			for(Map.Entry<String, Object> e : defaults.entrySet()) config.addDefault(e.getKey(), e.getValue());
		}
		return config;
	}
	
	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if(file.exists()) return;
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			// The data folder is not created first, so this copy fails until that folder exists,
			// whereas Bukkit creates the missing folders.
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
