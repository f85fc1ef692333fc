package ru.ralnenex.seller.papi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

import ru.ralnenex.api.utils.TimeUtils;
import ru.ralnenex.seller.Seller;
import ru.ralnenex.seller.managements.SellerManagement;

public class Placeholders extends PlaceholderExpansion {

    /**
     * Read once at class load, so the seller management must exist before this class is first
     * used.
     */
    private static final SellerManagement SELLER_MANAGEMENT = Seller.getSellerManagement();

    @Override
    public String onRequest(OfflinePlayer p, String identifier) {
        // Only the exact id update_time resolves; any other id gets the fixed text below.
        if (identifier.equals("update_time"))
            return TimeUtils.getTime(SELLER_MANAGEMENT.getTimeToUpdate());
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
