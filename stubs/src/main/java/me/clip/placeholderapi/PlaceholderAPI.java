// Stand-in for PlaceholderAPI: sets each %identifier_params% through the expansion registered with that identifier.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;

public class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");
    private static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();

    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        return EXPANSIONS.putIfAbsent(expansion.getIdentifier().toLowerCase(), expansion) == null;
    }

    public static String setPlaceholders(OfflinePlayer player, String text) {
        return PLACEHOLDER.matcher(text).replaceAll(placeholder -> {
            PlaceholderExpansion expansion = EXPANSIONS.get(placeholder.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onRequest(player, placeholder.group(2));
            return Matcher.quoteReplacement(value == null ? placeholder.group() : value);
        });
    }

    public static List<String> setPlaceholders(OfflinePlayer player, List<String> text) {
        return text.stream().map(line -> setPlaceholders(player, line)).toList();
    }
}
