/*
 * Per-player record, keyed by name, of how many of each Item the player has sold; counts add up
 * until clear empties them.
 */
package ru.ralnenex.seller.user;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.ralnenex.seller.objects.Item;

public class SellerUser {

    private final String playerName;

    private final Map<Item, Integer> soldAmounts;

    public SellerUser(String playerName) {
        this.playerName = playerName;
        this.soldAmounts = new HashMap<>();
    }

    /**
     * Items never sold count as zero instead of null.
     */
    public Integer getAmountSold(Item item) {
        if (!soldAmounts.containsKey(item)) {
            return 0;
        }
        return soldAmounts.get(item);
    }

    /**
     * Adds to the running total; e.g. selling 5 then 3 of one item stores 8.
     */
    public void updateAmountSold(Item item, int amount) {
        if (!soldAmounts.containsKey(item)) {
            soldAmounts.put(item, amount);
            return;
        }
        soldAmounts.put(item, getAmountSold(item) + amount);
    }

    public void clear() {
        soldAmounts.clear();
    }

    /**
     * Looks the player up by name on each call, so it gives null while they are offline.
     */
    public Player getPlayer() {
        return Bukkit.getPlayer(playerName);
    }

    public String getPlayerName() {
        return playerName;
    }

    /**
     * Returns the live map, so changes made by callers alter this user's counts.
     */
    public Map<Item, Integer> getSoldAmounts() {
        return soldAmounts;
    }
}
