/*
 * Handles /nightseller for players who hold seller.usage. With no arguments it opens the seller
 * GUI that SellerManagement keeps. "additem", in any letter case, also needs seller.additem. It
 * builds an Item from the material in the player's main hand plus four numbers, adds it to
 * SellerManagement's live item list and passes it to save under the given name. Any other
 * subcommand gets the help list from the config.
 */
package ru.ralnenex.seller.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import ru.ralnenex.api.utils.MessageUtils;
import ru.ralnenex.api.utils.PlayerUtils;
import ru.ralnenex.api.utils.StringUtils;
import ru.ralnenex.seller.Seller;
import ru.ralnenex.seller.managements.SellerManagement;
import ru.ralnenex.seller.objects.Item;

public class SellerCommand implements CommandExecutor {
    /**
     * Read when the class initializes, which happens when onEnable constructs this executor, after
     * SellerManagement is assigned.
     */
    private static final SellerManagement SELLER_MANAGEMENT = Seller.getSellerManagement();
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!(commandSender instanceof Player)) {
            // Non-players get a line on standard output rather than a chat message.
            System.out.println("Эту команду может выполнять только игрок");
            return true;
        }

        if (!commandSender.hasPermission("seller.usage")) {
            MessageUtils.sendMessage(commandSender, Seller.getMessageManagement().getMessage("messages.dont-have-permissions"));
            return true;
        }

        if (args.length == 0) {
            Player player = (Player) commandSender;
            SellerManagement.getSellerInventory().open(player);
            return true;
        }

        // Uppercasing the argument lets "additem" and "AddItem" both match.
        switch (args[0].toUpperCase()) {
            case "ADDITEM":
                if (!commandSender.hasPermission("seller.additem")) {
                    MessageUtils.sendMessage(commandSender, Seller.getMessageManagement().getMessage("messages.dont-have-permissions"));
                    return true;
                }

                // The cast holds because non-players returned earlier.
                Player player = (Player) commandSender;
                // args[0] through args[5] are needed, e.g. "/nightseller additem diamond 10 15 64
                // 0.5": name diamond, price 10, special price 15, limit 64, chance 0.5. Any
                // further arguments are ignored.
                if (args.length < 6) {
                    MessageUtils.sendMessage(commandSender, Seller.getMessageManagement().getMessage("messages.additem.usage"));
                    return true;
                }

                // The helper gets the no-item message; a false result ends the command.
                if (!PlayerUtils.foundMaterialInHand(player, Seller.getMessageManagement().getMessage("messages.no-item-in-hand"))) {
                    return true;
                }
                String name = args[1];
                ItemStack itemStack = player.getInventory().getItemInMainHand();
                double defaultSum;
                double specialSum;
                int limit;
                double chance;
                // A value that is not a number gets the usage message.
                try {
                    defaultSum = Double.parseDouble(args[2]);
                    specialSum = Double.parseDouble(args[3]);
                    limit = Integer.parseInt(args[4]);
                    chance = Double.parseDouble(args[5]);
                } catch (NumberFormatException e) {
                    MessageUtils.sendMessage(commandSender, Seller.getMessageManagement().getMessage("messages.additem.usage"));
                    return true;
                }

                // Only the hand stack's type is used, not its amount. The name is not stored in
                // the Item; it is only passed to save.
                Item item = Item.builder().price(defaultSum).material(itemStack.getType()).specialPrice(specialSum).probability(chance).limit(limit).build();
                // The item joins the in-memory list at once, so it is there without a reload.
                SellerManagement.getItems().add(item);

                SELLER_MANAGEMENT.save(name, item);

                MessageUtils.sendMessage(player, Seller.getMessageManagement().getMessage("messages.additem.add"));
                return true;
        }

        // An unknown subcommand gets the help list, and false is returned.
        MessageUtils.sendListMessage(commandSender, StringUtils.getList(Seller.getInstance().getConfig(), "messages.help"));
        // Returning false also makes Bukkit send the command's usage text from the plugin
        // descriptor.
        return false;
    }
}
