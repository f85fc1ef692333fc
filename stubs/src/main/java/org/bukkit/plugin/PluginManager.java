// Stand-in for the Bukkit API's PluginManager: the enabled plug-ins by name.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        PluginDescriptionFile description = plugin.getDescription();
        plugins.put(description.getName(), plugin);
        System.out.println("Enabling " + description.getName() + " v" + description.getVersion());
        if (plugin instanceof JavaPlugin javaPlugin) {
            javaPlugin.onEnable();
        }
    }

    /**
     * Bukkit runs onDisable here; this stub doesn't, and getPlugin then gives null.
     */
    public void disablePlugin(Plugin plugin) {
        plugins.remove(plugin.getDescription().getName());
        System.out.println("Disabling " + plugin.getDescription().getName());
    }
}
