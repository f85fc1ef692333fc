// Stand-in for vApi's Configuration: a YAML file in the plug-in's data folder, copied from its own resource when missing.
package ru.ralnenex.api.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Configuration {
    private final File file;
    private final FileConfiguration yaml;

    public Configuration(JavaPlugin plugin, String fileName) {
        plugin.saveResource(fileName, false);
        file = new File(plugin.getDataFolder(), fileName);
        yaml = FileConfiguration.loadConfiguration(file);
    }

    public FileConfiguration yaml() {
        return yaml;
    }

    public void save() {
        yaml.save(file);
    }
}
