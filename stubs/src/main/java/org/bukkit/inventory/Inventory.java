// Stand-in for the Bukkit API's Inventory: slots of items, with the holder that made them.
package org.bukkit.inventory;

import lombok.Getter;

@Getter
public class Inventory {
    private final Object holder;
    private final String title;
    private final ItemStack[] contents;

    public Inventory(Object holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }
}
