// Stand-in for vApi's PlayerUtils: the items a player holds.
package ru.ralnenex.api.utils;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class PlayerUtils {
    /**
     * Sends the message and answers false when the main hand is empty.
     */
    public static boolean foundMaterialInHand(Player player, String message) {
        if (player.getInventory().getItemInMainHand().getType() != Material.AIR) {
            return true;
        }
        MessageUtils.sendMessage(player, message);
        return false;
    }

    public static int getItemsAmount(Player player, ItemStack itemStack) {
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull)
                .filter(item -> item.getType() == itemStack.getType()).mapToInt(ItemStack::getAmount).sum();
    }

    public static void removeItems(Player player, Material material, int amount) {
        PlayerInventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getSize() && amount > 0; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() == material) {
                int removed = Math.min(amount, item.getAmount());
                item.setAmount(item.getAmount() - removed);
                inventory.setItem(slot, item.getAmount() == 0 ? null : item);
                amount -= removed;
            }
        }
    }
}
