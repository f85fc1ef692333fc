package ru.ralnenex.seller.user;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.ralnenex.seller.objects.Item;

public class SellerUser {

    private final String playerName;

    private final Map<Item, Integer> sparingly;

    public SellerUser(String playerName) {
        this.playerName = playerName;
        this.sparingly = new HashMap<>();
    }

    /**
     * A missing item reads as zero rather than null.
     */
    public Integer getAmountSparingly(Item item) {
        if (!sparingly.containsKey(item)) {
            return 0;
        }
        return sparingly.get(item);
    }

    public void updateSparingly(Item item, int amount) {
        if (!sparingly.containsKey(item)) {
            sparingly.put(item, amount);
            return;
        }
        // Adds to the stored count, so a negative amount lowers it.
        int total = getAmountSparingly(item) + amount;
        sparingly.put(item, total);
    }

    public void clear() {
        sparingly.clear();
    }

    /**
     * Resolved by name on each call, so this is null while the player is offline.
     */
    public Player getPlayer() {
        return Bukkit.getPlayer(playerName);
    }

    public String getPlayerName() {
        return playerName;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Item, Integer> getSparingly() {
        return sparingly;
    }
}
