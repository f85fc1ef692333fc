package ru.ralnenex.seller.papi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

import ru.ralnenex.api.utils.TimeUtils;
import ru.ralnenex.seller.Seller;

public class Placeholders extends PlaceholderExpansion {

    @Override
    public String onRequest(OfflinePlayer player, String identifier) {
        // Only the exact id update_time resolves; any other id gets the fixed text below. The
        // manager is read on each request, since onEnable replaces the one made before it.
        if (identifier.equals("update_time"))
            return TimeUtils.getTime(Seller.getSellerManagement().getTimeToUpdate());
        return "&cНезивестный placeholder";
    }

    @Override
    public @NotNull String getIdentifier() {
        // Placeholders are requested as %nightseller_update_time%.
        return "nightseller";
    }

    @Override
    public @NotNull String getAuthor() {
        return "pluginauthor";
    }

    @Override
    public @NotNull String getVersion() {
        return Seller.getInstance().getDescription().getVersion();
    }
}
