// Stand-in for the Bukkit API's ConfigurationSection: a YAML map read and written by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            return map.get(path);
        }
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            // A null value is stored under its key, unlike Bukkit, which removes the key when it
            // is set to null.
            map.put(path, value);
            return;
        }
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        (section == null ? createSection(path.substring(0, dot)) : section).set(path.substring(dot + 1), value);
    }

    public ConfigurationSection createSection(String path) {
        Map<String, Object> section = new LinkedHashMap<>();
        set(path, section);
        return new ConfigurationSection(section);
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (String key : map.keySet()) {
            keys.add(key);
            ConfigurationSection section = getConfigurationSection(key);
            if (deep && section != null) {
                section.getKeys(true).forEach(subKey -> keys.add(key + "." + subKey));
            }
        }
        return keys;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<Integer> getIntegerList(String path) {
        // An entry that is not a number throws ClassCastException here, while Bukkit's
        // getIntegerList parses numeric strings and skips other entries.
        return getList(path).stream().map(value -> ((Number) value).intValue()).toList();
    }

    public List<String> getStringList(String path) {
        return getList(path).stream().map(String::valueOf).toList();
    }

    private List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : List.of();
    }
}
