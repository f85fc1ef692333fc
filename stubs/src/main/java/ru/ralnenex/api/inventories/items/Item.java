// Stand-in for vApi's Item: an item of a window and the action its click runs.
package ru.ralnenex.api.inventories.items;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import org.bukkit.inventory.ItemStack;

@Getter
@Setter
@AllArgsConstructor
public class Item {
    private final ItemStack itemStack;
    private CustomItem.Action actionOnClick;
}
