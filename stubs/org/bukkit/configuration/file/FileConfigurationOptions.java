// Stand-in for the Bukkit API: whether a configuration writes its defaults out on save.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	boolean copyDefaults;
	
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
