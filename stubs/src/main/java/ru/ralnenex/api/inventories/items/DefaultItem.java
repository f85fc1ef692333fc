// Stand-in for vApi's DefaultItem: the items it puts in a window's frame and in place of an item the player may not use.
package ru.ralnenex.api.inventories.items;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Material;

@Getter
@RequiredArgsConstructor
public enum DefaultItem {
    FRAME_ITEM(Material.BLACK_STAINED_GLASS_PANE, " "),
    PERMS_ITEM(Material.RED_STAINED_GLASS_PANE, "&cНедостаточно прав");

    private final Material material;
    private final String name;
}
