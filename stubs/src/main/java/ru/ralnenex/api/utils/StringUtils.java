// Stand-in for vApi's StringUtils.
package ru.ralnenex.api.utils;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

import ru.ralnenex.api.config.ReplaceData;

public class StringUtils {
    /**
     * The config's list at the path, with the replacements applied and the colours translated.
     */
    public static List<String> getList(ConfigurationSection config, String path, ReplaceData... replacesData) {
        return config.getStringList(path).stream().map(line -> {
            for (ReplaceData replaceData : replacesData) {
                line = line.replace(replaceData.getKey(), replaceData.getValue().toString());
            }
            return LocalsUtils.colorize(line);
        }).toList();
    }
}
