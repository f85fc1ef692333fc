/*
 * Holds the seller's item pools and carries out sales. Items loaded from the data file sit in a
 * static items list. update() wipes each online user's state, clears the pools, then draws
 * specials before defaults. sellAll and sell pay the player through the Vault economy, remove the
 * sold items and record the amounts on the SellerUser, with special items capped per user by their
 * limit. loadConfiguration must run before save or getDataFile, since both read dataFile.
 */
package ru.ralnenex.seller.managements;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import lombok.Getter;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import ru.ralnenex.api.config.Configuration;
import ru.ralnenex.api.config.ReplaceData;
import ru.ralnenex.api.utils.MessageUtils;
import ru.ralnenex.api.utils.PlayerUtils;
import ru.ralnenex.api.utils.TimeUtils;
import ru.ralnenex.api.utils.VaultUtil;
import ru.ralnenex.seller.Seller;
import ru.ralnenex.seller.inventories.SellerInventory;
import ru.ralnenex.seller.loader.ItemsLoader;
import ru.ralnenex.seller.objects.Item;
import ru.ralnenex.seller.objects.ItemType;
import ru.ralnenex.seller.user.SellerUser;

public class SellerManagement {
    /**
     * Start of the current refresh period; update() resets it and getTimeToUpdate counts from it.
     */
    private Long lastUpdateMillis = System.currentTimeMillis();

    /**
     * The parsed setting is multiplied by 1000, so it is taken as seconds and stored as
     * milliseconds; a missing setting throws when this object is built.
     */
    @Getter
    private final Long timeUpdate = TimeUtils.parseStringToTime(Objects.requireNonNull(
            Seller.getInstance().getConfig().getString("settings.time-update"))) * 1000L;

    /**
     * Master pool. The default and special lists hold these same Item objects, so setItemType on a
     * drawn item changes the shared instance.
     */
    @Getter
    private static final List<Item> items = new ArrayList<>();
    @Getter
    private static final List<Item> defaultItems = new ArrayList<>();
    @Getter
    private static final List<Item> specialItems = new ArrayList<>();
    /**
     * Read once when the class initialises, so a config reload does not change them.
     */
    @Getter
    private static final int limitDefault = Seller.getInstance().getConfig().getInt("settings.default-items.limit");
    @Getter
    private static final int limitSpecial = Seller.getInstance().getConfig().getInt("settings.special-items.limit");

    @Getter
    private static final ItemsLoader loader = new ItemsLoader();
    private Configuration dataFile;

    @Getter
    private static final SellerInventory sellerInventory = new SellerInventory();

    /**
     * Writes the item under items.<name> with the same keys ItemsLoader reads, then persists the
     * file; it does not add the item to the in-memory items list.
     */
    public void save(String name, Item item) {

        Objects.requireNonNull(getDataFile().getConfigurationSection("items")).createSection(name);
        getDataFile().set("items." + name + ".price", item.getPrice());
        getDataFile().set("items." + name + ".specialPrice", item.getSpecialPrice());
        getDataFile().set("items." + name + ".material", item.getMaterial().toString());
        getDataFile().set("items." + name + ".probability", item.getProbability());
        getDataFile().set("items." + name + ".limit", item.getLimit());
        dataFile.save();
    }

    /**
     * Specials are drawn first, so they get first pick; the default draw then skips anything
     * already special.
     */
    public void update() {

        for (SellerUser sellerUser : Seller.playerList.values())
            sellerUser.clear();

        clearItems();
        loadSpecialItems();
        loadDefaultItems();

        lastUpdateMillis = System.currentTimeMillis();
    }

    public Long getTimeToUpdate() {
        // Example: timeUpdate 3,600,000 ms and 600,000 ms elapsed since the last update gives
        // 3,000,000 / 1000 = 3000 seconds; the result goes negative once the period has passed.
        return (timeUpdate + lastUpdateMillis - System.currentTimeMillis()) / 1000L;
    }

    public void sellAll(SellerUser sellerUser) {

        int amountItems = 0;
        double balance = 0;

        final Player player = sellerUser.getPlayer();

        // Each inventory slot is checked against the default pool and then the special pool, and
        // the totals are summed for one summary message.
        for (ItemStack itemStack : player.getInventory().getContents()) {

            if (itemStack != null && itemStack.getType() != Material.AIR)

                for (Item defaultItem : defaultItems) {

                    if (defaultItem.getMaterial() == itemStack.getType()) {

                        int amount = PlayerUtils.getItemsAmount(player, itemStack);

                        // A zero count is skipped, so no zero-amount deposit or sold amount is
                        // recorded.
                        if (amount == 0) continue;

                        balance += defaultItem.getPriceForAmount(amount);

                        amountItems += amount;

                        sellerUser.updateAmountSold(defaultItem, amount);

                        VaultUtil.getEconomy().depositPlayer(player, defaultItem.getPriceForAmount(amount));

                        PlayerUtils.removeItems(player, defaultItem.getMaterial(), amount);
                    }
                }

            for (Item specialItem : specialItems) {

                if (itemStack != null && itemStack.getType() != Material.AIR)

                    if (specialItem.getMaterial() == itemStack.getType()) {

                        int amount = PlayerUtils.getItemsAmount(player, itemStack);

                        if (amount == 0) continue;

                        // Example: limit 64, already sold 50, holding 20 gives 70 >= 64, so the
                        // amount becomes 14. With 64 already sold the amount is 0 and the slot is
                        // skipped.
                        if (sellerUser.getAmountSold(specialItem) + amount >= specialItem.getLimit()) {

                            amount = specialItem.getLimit() - sellerUser.getAmountSold(specialItem);

                            if (amount == 0) continue;
                        }

                        balance += specialItem.getSpecialPriceForAmount(amount);

                        amountItems += amount;

                        sellerUser.updateAmountSold(specialItem, amount);

                        VaultUtil.getEconomy().depositPlayer(player, specialItem.getSpecialPriceForAmount(amount));

                        PlayerUtils.removeItems(player, specialItem.getMaterial(), amount);
                    }
            }
        }
        // amountItems and balance cover both loops, so the message reports the whole sale.
        MessageUtils.sendMessage(player, Seller.getMessageManagement()
                .getMessage("messages.sell.all", new ReplaceData("%amount%", amountItems),
                        new ReplaceData("%balance%", balance)));
    }

    public void sell(SellerUser sellerUser, Material material, int amount) {

        final Economy economy = VaultUtil.getEconomy();

        final Player player = sellerUser.getPlayer();

        final Item item = getItemByMaterial(material);

        // A material in neither pool is ignored without any message.
        if (item == null) return;


        // The holding check uses the requested amount, before any limit reduces it.
        if (PlayerUtils.getItemsAmount(player, new ItemStack(material)) < amount) {

            MessageUtils.sendMessage(player, Seller.getMessageManagement()
                    .getMessage("messages.dont-have-items"));

            return;
        }

        if (item.getItemType() == ItemType.DEFAULT) {

            economy.depositPlayer(player, item.getPriceForAmount(amount));
        } else {

            // Same cap as in sellAll: the sale is cut to what remains under the limit, and when
            // nothing remains the player gets the limit message.
            if (sellerUser.getAmountSold(item) + amount >= item.getLimit()) {

                amount = item.getLimit() - sellerUser.getAmountSold(item);

                if (amount == 0) {

                    MessageUtils.sendMessage(player, Seller.getMessageManagement().getMessage("messages.limit"));
                    return;
                }
            }
            economy.depositPlayer(player, item.getSpecialPriceForAmount(amount));
        }

        // Recomputed with the possibly reduced amount, so the reported balance matches what was
        // deposited.
        final double balance = item.getItemType() == ItemType.DEFAULT
                ? item.getPriceForAmount(amount)
                : item.getSpecialPriceForAmount(amount);

        PlayerUtils.removeItems(player, item.getMaterial(), amount);

        sellerUser.updateAmountSold(item, amount);

        MessageUtils.sendMessage(player, Seller.getMessageManagement()
                .getMessage("messages.sell.amount", new ReplaceData("%amount%", amount),
                        new ReplaceData("%balance%", balance)));
    }

    /**
     * Specials are searched first, so a material that also appears in the default list resolves to
     * its special entry.
     */
    public Item getItemByMaterial(Material material) {

        Item item = specialItems.stream().filter(element -> element.getMaterial() == material)
                .findFirst().orElse(null);

        if (item == null)
            item = defaultItems.stream().filter(element -> element.getMaterial() == material)
                    .findFirst().orElse(null);

        return item;
    }

    public void loadDefaultItems() {
        // The target is the smaller of limitDefault and the items not already special; for example
        // 10 items, 3 specials and a limit of 5 give min(5, 7) = 5. With an empty pool the target
        // is 0, so nextInt is never called with 0.
        final Random random = new Random();
        // Draws until the limit, or until no item is left that neither list holds.
        while (defaultItems.size() < Math.min(limitDefault, items.size() - specialItems.size())) {
            Item item = items.get(random.nextInt(items.size()));

            // Random picks that are already taken are retried, so the loop ends only once enough
            // distinct items are added.
            if (defaultItems.contains(item) || specialItems.contains(item)) continue;

            item.setItemType(ItemType.DEFAULT);

            defaultItems.add(item);

        }
    }

    public void loadSpecialItems() {
        // Example: limit 4 with only 2 items of positive probability gives a target of min(4, 2) =
        // 2.
        final Random random = new Random();
        // Only an item with a positive probability that no default holds can become special.
        final long available = items.stream().filter(element -> element.getProbability() > 0 && !defaultItems.contains(element)).count();
        while (specialItems.size() < Math.min(limitSpecial, available)) {
            Item item = items.get(random.nextInt(items.size()));

            if (defaultItems.contains(item) ||specialItems.contains(item)) continue;

            final double probability = item.getProbability();

            // probability is treated as a percentage chance
            final int chance = random.nextInt(100);

            if (chance < probability && !specialItems.contains(item)) {
                item.setItemType(ItemType.SPECIAL);
                specialItems.add(item);
            }

        }
    }

    /**
     * Only the drawn pools are emptied; the master items list and each item's itemType remain as
     * they were.
     */
    public void clearItems() {
        defaultItems.clear();
        specialItems.clear();
    }

    public void loadConfiguration() {
        // ItemsLoader and save both reach this file through getDataFile, so this must run first.
        dataFile = new Configuration(Seller.getInstance(), "items.yml");
    }

    public FileConfiguration getDataFile() {
        return dataFile.yaml();
    }
}
