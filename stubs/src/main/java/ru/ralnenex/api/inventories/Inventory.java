// Stand-in for vApi's Inventory: a window whose hooks fill a chest inventory when it opens.
package ru.ralnenex.api.inventories;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

import ru.ralnenex.api.inventories.items.CustomItem;
import ru.ralnenex.api.inventories.items.Item;
import ru.ralnenex.api.inventories.types.InventoryType;

@Getter
@RequiredArgsConstructor
public abstract class Inventory {
    private final String title;
    private final int rows;
    private final boolean frame;
    private final InventoryType type;
    private ChestInventory chestInventory;

    public abstract void frame();

    public abstract void setItems();

    public abstract void loadCustomItems();

    /**
     * DYNAMIC: each opening builds a fresh chest inventory for that player.
     */
    public void openInventory(Player player) {
        chestInventory = new ChestInventory(title, rows);
        frame();
        setItems();
        loadCustomItems();
        player.openInventory(chestInventory.getBukkitInventory());
    }

    public void setItem(int slot, Item item) {
        chestInventory.setItem(slot, item);
    }

    public void setCustomItem(int slot, CustomItem customItem) {
        chestInventory.setItem(slot, customItem);
    }
}
