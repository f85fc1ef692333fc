/*
 * Scheduled task that calls update on the seller manager, then sends the messages.update text to
 * every player online at that moment.
 */
package ru.ralnenex.seller.runnables;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import ru.ralnenex.api.utils.MessageUtils;
import ru.ralnenex.seller.Seller;
import ru.ralnenex.seller.managements.SellerManagement;

public class SellerUpdater extends BukkitRunnable {

    /**
     * Captured once when this class loads, so a manager set later through Seller is not the one
     * updated here.
     */
    private static final SellerManagement SELLER_MANAGEMENT = Seller.getSellerManagement();

    @Override
    public void run() {
        SELLER_MANAGEMENT.update();
        for (Player player : Bukkit.getOnlinePlayers()) {
            MessageUtils.sendMessage(player, Seller.getMessageManagement().getMessage("messages.update"));
        }
    }

}
