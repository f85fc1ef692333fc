// Stand-in for the Bukkit API's PluginDescriptionFile: what a plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import lombok.Getter;

import org.yaml.snakeyaml.Yaml;

@Getter
public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Object> commands;

    public PluginDescriptionFile(String name, String version) {
        this(Map.of("name", name, "version", version));
    }

    /**
     * Bukkit throws InvalidDescriptionException on a missing name, version or main; this stub
     * checks none.
     */
    public PluginDescriptionFile(InputStream stream) {
        this(new Yaml().<Map<String, Object>>load(stream));
    }

    @SuppressWarnings("unchecked")
    private PluginDescriptionFile(Map<String, Object> yaml) {
        name = (String) yaml.get("name");
        version = String.valueOf(yaml.get("version"));
        main = (String) yaml.get("main");
        commands = (Map<String, Object>) yaml.getOrDefault("commands", Map.of());
    }
}
