// Stand-in for PlaceholderAPI's PlaceholderExpansion.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {
    /**
     * Abstract in this stub; PlaceholderAPI gives it a default body.
     */
    public abstract String onRequest(OfflinePlayer player, String params);

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean register() {
        return PlaceholderAPI.registerExpansion(this);
    }
}
