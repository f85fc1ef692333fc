/*
 * Builds the seller chest GUI on vApi's Inventory base, with the title, row count and frame flag
 * taken from the config. frame fills the configured frame slots. setItems places the default items
 * and then the special items in their configured slots; each gets PlaceholderAPI-filled lore and a
 * click handler that sells through SellerManagement. loadCustomItems adds the configured buttons,
 * gated by permission. The player and sellerUser fields set by open are shared state that the lore
 * and the custom items read.
 */
package ru.ralnenex.seller.inventories;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import ru.ralnenex.api.config.ReplaceData;
import ru.ralnenex.api.inventories.ChestInventory;
import ru.ralnenex.api.inventories.Inventory;
import ru.ralnenex.api.inventories.items.CustomItem;
import ru.ralnenex.api.inventories.items.DefaultItem;
import ru.ralnenex.api.inventories.types.InventoryType;
import ru.ralnenex.api.utils.ItemUtils;
import ru.ralnenex.api.utils.PlayerUtils;
import ru.ralnenex.api.utils.StringUtils;
import ru.ralnenex.seller.Seller;
import ru.ralnenex.seller.managements.SellerManagement;
import ru.ralnenex.seller.objects.Item;
import ru.ralnenex.seller.user.SellerUser;

/**
 * Seller GUI. open() reassigns player and sellerUser on each call. The lore and custom items read
 * these two fields; the click handlers take the user of the player who clicks.
 */
public class SellerInventory extends Inventory {
    private Player player;
    private SellerUser sellerUser;
    /**
     * Both static fields are captured once, when the class is first used.
     */
    private static final SellerManagement SELLER_MANAGEMENT = Seller.getSellerManagement();
    private static final FileConfiguration config = Seller.getInstance().getConfig();

    /**
     * requireNonNull throws a NullPointerException if the title key is missing.
     */
    public SellerInventory() {
        super(
                Objects.requireNonNull(config.getString("inventories.seller-inventory.title")),
                config.getInt("inventories.seller-inventory.rows"),
                config.getBoolean("inventories.seller-inventory.frame.enable"),
                InventoryType.DYNAMIC
        );
    }

    @Override
    public void frame() {
        // isFrame reflects the frame.enable flag passed to the constructor.
        if (isFrame()) {
            List<Integer> slotsFrame = config.getIntegerList("inventories.seller-inventory.frame.slots");
            getChestInventory().setSlotsFrame(slotsFrame);
            for (int slotFrame : slotsFrame) {
                getChestInventory().setItem(slotFrame, ItemUtils.createDefaultItem(DefaultItem.FRAME_ITEM));
            }
        }
    }

    public void open(Player player) {
        // Both fields are set before openInventory, so anything that call builds sees this viewer
        // and this user.
        this.player = player;
        this.sellerUser = Seller.getUser(player.getName());
        super.openInventory(player);
    }

    @Override
    public void setItems() {
        // Slot settings are read again on each call, so config values present at that point apply.
        int startSlot = Seller.getInstance().getConfig().getInt("settings.inventory.start-slot");
        List<Integer> defaultSlots = Seller.getInstance().getConfig().getIntegerList("settings.inventory.default-items-slots");
        List<Integer> specialSlots = Seller.getInstance().getConfig().getIntegerList("settings.inventory.special-items-slots");

        // defaultItems tracks the items already seen in the default list, and placedItems tracks
        // the items given a slot in either loop. filledSlots tracks the slots taken across both
        // loops.
        List<Item> defaultItems = new ArrayList<>();
        List<Item> placedItems = new ArrayList<>();
        List<Item> specialItems = new ArrayList<>();
        List<Integer> filledSlots = new ArrayList<>();

        // The upper bound of the slot scan, i.e. the chest size.
        final int totalSize = getChestInventory().getBukkitInventory().getSize();

        for (int i = 0; i < SellerManagement.getDefaultItems().size(); i++) {
            Item item = SellerManagement.getDefaultItems().get(i);
            // When an item (by equals) was already seen, the next list entry is used in its place.
            // With [A, A, B], index 1 switches to B and places it. At index 2, B is not in
            // defaultItems, so it is added, but its scan breaks because B is already placed. With
            // [A, B, A], index 2 has no next entry, so return ends setItems and the special loop
            // never runs.
            if (defaultItems.contains(item)) {
                int nextIndex = i + 1;
                if (SellerManagement.getDefaultItems().size() <= nextIndex) {
                    return;
                } else {
                    item = SellerManagement.getDefaultItems().get(nextIndex);
                }
            } else {
                defaultItems.add(item);
            }

            // Lore placeholders: %price-one% is the single price, %price-stack% the stack price,
            // %sell% the user's getAmountSold value, and %total-sum% the price for that
            // amount.
            List<String> lore = PlaceholderAPI.setPlaceholders(player, StringUtils.getList(Seller.getInstance().getConfig(), "inventories.seller-inventory.items.default-item.lore", new ReplaceData[]{
                    new ReplaceData("%price-one%", item.getPrice()),
                    new ReplaceData("%price-stack%", item.getPriceForStack()),
                    new ReplaceData("%sell%", sellerUser.getAmountSold(item)),
                    new ReplaceData("%total-sum%", item.getPriceForAmount(sellerUser.getAmountSold(item))),
            }));

            // The built stack carries only the material and the lore.
            ItemStack itemStack = new ItemUtils.ItemBuilder(item.getMaterial()).setLore(lore).build();

            // Places the item in the first free configured slot. At the next eligible slot
            // placedItems already holds it and the scan breaks, so each item gets at most one slot.
            // Items beyond the slot list get none.
            for (int j = startSlot; j < totalSize; j++) {
                if (defaultSlots.contains(j) && !filledSlots.contains(j)) {
                    // item is reassigned above, so the lambda needs this effectively final copy.
                    Item finalItem = item;
                    if (placedItems.contains(item)) {
                        break;
                    } else {
                        // Fully qualified because the imported Item is the seller's item class,
                        // not the GUI item.
                        setItem(j, new ru.ralnenex.api.inventories.items.Item(itemStack, (player, clickType) -> {
                            // Looks up the clicker's user rather than the sellerUser field.
                            SellerUser sellerUser = Seller.getUser(player.getName());
                            // A middle click passes the player's whole count of this material, as
                            // counted by PlayerUtils.getItemsAmount; a left click passes 1 and a
                            // right click passes 64. The amount actually sold is decided in sell.
                            if (clickType == ClickType.MIDDLE) {
                                SELLER_MANAGEMENT.sell(sellerUser, finalItem.getMaterial(), PlayerUtils.getItemsAmount(player, new ItemStack(finalItem.getMaterial())));
                            }
                            if (clickType == ClickType.LEFT) {
                                SELLER_MANAGEMENT.sell(sellerUser, finalItem.getMaterial(), 1);
                            }
                            if (clickType == ClickType.RIGHT) {
                                SELLER_MANAGEMENT.sell(sellerUser, finalItem.getMaterial(), 64);
                            }
                        }));

                        placedItems.add(item);
                        filledSlots.add(j);
                    }
                }
            }
        }

        // Same duplicate handling as the default loop, with its own specialItems list; a return
        // here also ends the method.
        for (int i = 0; i < SellerManagement.getSpecialItems().size(); i++) {
            Item item = SellerManagement.getSpecialItems().get(i);
            if (specialItems.contains(item)) {
                int nextIndex = i + 1;
                if (SellerManagement.getSpecialItems().size() <= nextIndex) {
                    return;
                } else {
                    item = SellerManagement.getSpecialItems().get(nextIndex);
                }
            } else {
                specialItems.add(item);
            }

            // Special items take their lore from the default-item lore path as well, with their
            // special prices.
            List<String> lore = PlaceholderAPI.setPlaceholders(player, StringUtils.getList(Seller.getInstance().getConfig(), "inventories.seller-inventory.items.default-item.lore", new ReplaceData[]{
                    new ReplaceData("%price-one%", item.getSpecialPrice()),
                    new ReplaceData("%price-stack%", item.getSpecialPriceForStack()),
                    new ReplaceData("%sell%", sellerUser.getAmountSold(item)),
                    new ReplaceData("%total-sum%", item.getSpecialPriceForAmount(sellerUser.getAmountSold(item))),
            }));

            ItemStack itemStack = new ItemUtils.ItemBuilder(item.getMaterial()).setLore(lore).build();

            for (int j = startSlot; j < totalSize; j++) {
                // filledSlots is shared, so a slot listed in both slot lists already holds a
                // default item and is skipped.
                if (specialSlots.contains(j) && !filledSlots.contains(j)) {
                    Item finalItem = item;
                    // placedItems is shared with the default loop, so an item already placed there
                    // is skipped here.
                    if (placedItems.contains(item)) {
                        break;
                    } else {
                        setItem(j, new ru.ralnenex.api.inventories.items.Item(itemStack, (player, clickType) -> {
                            SellerUser sellerUser = Seller.getUser(player.getName());
                            if (clickType == ClickType.MIDDLE) {
                                SELLER_MANAGEMENT.sell(sellerUser, finalItem.getMaterial(), PlayerUtils.getItemsAmount(player, new ItemStack(finalItem.getMaterial())));
                            }
                            if (clickType == ClickType.LEFT) {
                                SELLER_MANAGEMENT.sell(sellerUser, finalItem.getMaterial(), 1);
                            }
                            if (clickType == ClickType.RIGHT) {
                                SELLER_MANAGEMENT.sell(sellerUser, finalItem.getMaterial(), 64);
                            }
                        }));

                        placedItems.add(item);
                        filledSlots.add(j);
                    }
                }
            }
        }
    }

    @Override
    public void loadCustomItems() {
        ConfigurationSection configurationSection = config.getConfigurationSection("inventories.seller-inventory.items");
        // assert is checked only when the JVM runs with assertions enabled; otherwise a null
        // section is passed on.
        assert configurationSection != null;
        // Items are loaded for the viewer stored by open.
        List<CustomItem> customItems = ChestInventory.loadCustomItems(player, configurationSection);

        customItems.forEach(customItem -> {
            // Players lacking the permission get the permission item in that slot, with no click
            // action.
            if (!player.hasPermission(customItem.getPermission())) {
                getChestInventory().setItem(customItem.getSlot(), ItemUtils.createDefaultItem(DefaultItem.PERMS_ITEM));
                return;
            }

            // The lambda's player parameter shadows the field, so actions apply to whoever clicks.
            CustomItem.Action actionClick = (player, clickType) -> {
                // Matched after uppercasing, so config values such as "sell-all", "close" and
                // "perform_commands" work. Any other action does nothing.
                switch (customItem.getAction().toUpperCase()) {
                    case "SELL-ALL" : {
                        SELLER_MANAGEMENT.sellAll(Seller.getUser(player.getName()));
                        break;
                    }
                    case "CLOSE" : {
                        getChestInventory().close(player);
                        break;
                    }
                    case "PERFORM_COMMANDS" : {
                        // Each command runs as the clicking player, under that player's own
                        // permissions.
                        customItem.getCommands().forEach(player::performCommand);
                        break;
                    }
                }
            };

            customItem.setActionOnClick(actionClick);
            // The slot comes from the custom item's own config entry and may overwrite a seller
            // item placed there.
            setCustomItem(customItem.getSlot(), customItem);
        });
    }
}
