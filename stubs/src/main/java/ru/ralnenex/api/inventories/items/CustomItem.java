// Stand-in for vApi's CustomItem: an item of a window read from the config, with its slot, permission, action and commands.
package ru.ralnenex.api.inventories.items;

import java.util.List;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

@Getter
public class CustomItem extends Item {
    private final int slot;
    private final String permission;
    private final String action;
    private final List<String> commands;

    public CustomItem(ItemStack itemStack, int slot, String permission, String action, List<String> commands) {
        super(itemStack, null);
        this.slot = slot;
        this.permission = permission;
        this.action = action;
        this.commands = commands;
    }

    public interface Action {
        void onClick(Player player, ClickType clickType);
    }
}
