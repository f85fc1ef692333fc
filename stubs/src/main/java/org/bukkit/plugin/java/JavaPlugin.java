// Stand-in for the Bukkit API's JavaPlugin: the plug-in's plugin.yml, data folder plugins/NAME/, config and resources.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lombok.Getter;
import lombok.SneakyThrows;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

@Getter
public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
    private final File dataFolder = new File("plugins", description.getName());
    private FileConfiguration config;

    public void onEnable() {
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    /**
     * The data folder's config.yml, or the plug-in's own while that file is not yet written.
     */
    public FileConfiguration getConfig() {
        // Bukkit's getConfig loads the data folder's file and adds the bundled config.yml as
        // defaults for missing keys; this stub uses one or the other, without defaults.
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            config = file.exists() ? FileConfiguration.loadConfiguration(file) : FileConfiguration.loadConfiguration(getResource("config.yml"));
        }
        return config;
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    @SneakyThrows
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        if (replace || !file.exists()) {
            dataFolder.mkdirs();
            try (InputStream resource = getResource(name)) {
                Files.copy(resource, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
