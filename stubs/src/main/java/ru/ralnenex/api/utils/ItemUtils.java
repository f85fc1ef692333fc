// Stand-in for vApi's ItemUtils: builds the items of a window.
package ru.ralnenex.api.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.ralnenex.api.inventories.items.DefaultItem;

public class ItemUtils {
    public static ItemStack createDefaultItem(DefaultItem defaultItem) {
        return new ItemBuilder(defaultItem.getMaterial()).setName(LocalsUtils.colorize(defaultItem.getName())).build();
    }

    public static class ItemBuilder {
        private final ItemStack itemStack;
        private final ItemMeta itemMeta;

        public ItemBuilder(Material material) {
            itemStack = new ItemStack(material);
            itemMeta = itemStack.getItemMeta();
        }

        public ItemBuilder setName(String name) {
            itemMeta.setDisplayName(name);
            return this;
        }

        public ItemBuilder setLore(List<String> lore) {
            itemMeta.setLore(lore);
            return this;
        }

        public ItemStack build() {
            itemStack.setItemMeta(itemMeta);
            return itemStack;
        }
    }
}
