// Stand-in for the Bukkit API's ItemStack.
package org.bukkit.inventory;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

@Getter
@Setter
public class ItemStack {
    private final Material type;
    private int amount;
    /**
     * Returned as is, while Bukkit's getItemMeta returns a copy.
     */
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
