// Stand-in for vApi's ChestInventory: a chest window whose slots run the actions bound to them when clicked.
package ru.ralnenex.api.inventories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import ru.ralnenex.api.inventories.items.CustomItem;
import ru.ralnenex.api.inventories.items.Item;
import ru.ralnenex.api.utils.ItemUtils;
import ru.ralnenex.api.utils.LocalsUtils;

public class ChestInventory {
    @Getter
    private final org.bukkit.inventory.Inventory bukkitInventory;
    private final Map<Integer, CustomItem.Action> actions = new HashMap<>();
    @Setter
    private List<Integer> slotsFrame;

    public ChestInventory(String title, int rows) {
        bukkitInventory = new org.bukkit.inventory.Inventory(this, rows * 9, LocalsUtils.colorize(title));
    }

    /**
     * Custom items are the entries of the section that have a slot.
     */
    public static List<CustomItem> loadCustomItems(Player player, ConfigurationSection section) {
        List<CustomItem> customItems = new ArrayList<>();
        for (String key : section.getKeys(false)) {
            ConfigurationSection item = section.getConfigurationSection(key);
            if (!item.contains("slot")) {
                continue;
            }
            List<String> lore = item.getStringList("lore").stream().map(LocalsUtils::colorize).toList();
            ItemStack itemStack = new ItemUtils.ItemBuilder(Material.valueOf(item.getString("material").toUpperCase()))
                    .setName(LocalsUtils.colorize(item.getString("name")))
                    .setLore(PlaceholderAPI.setPlaceholders(player, lore))
                    .build();
            customItems.add(new CustomItem(itemStack, item.getInt("slot"), item.getString("permission"),
                    item.getString("action"), item.getStringList("commands")));
        }
        return customItems;
    }

    public void setItem(int slot, ItemStack itemStack) {
        bukkitInventory.setItem(slot, itemStack);
        actions.remove(slot);
    }

    public void setItem(int slot, Item item) {
        bukkitInventory.setItem(slot, item.getItemStack());
        actions.put(slot, item.getActionOnClick());
    }

    public void close(Player player) {
        player.closeInventory();
    }

    /**
     * What vApi's click listener does: runs the action bound to the clicked slot.
     */
    public void click(Player player, int slot, ClickType clickType) {
        CustomItem.Action action = actions.get(slot);
        if (action != null) {
            action.onClick(player, clickType);
        }
    }
}
