package ru.ralnenex.seller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.ralnenex.api.utils.PlayerUtils;
import ru.ralnenex.api.utils.VaultUtil;
import ru.ralnenex.seller.managements.SellerManagement;
import ru.ralnenex.seller.objects.Item;

/**
 * One server for these tests, each with players of its own. Default items stand from slot 10,
 * special items from slot 15.
 */
class SellerTest {
    /**
     * Output of the start, including the first update tick; it is kept here because every later
     * Console.run resets the shared buffer.
     */
    private static String startOutput;

    @BeforeAll
    static void start() throws Exception {
        // Null for time-update and items deletes both files first, so the plug-in has to write its
        // own config.yml and items.yml.
        startOutput = Console.start(null, null, "vApi", "PlaceholderAPI");
    }

    private static Item defaultItem(int index) {
        // Index into the drawn default pool as it stands when the test runs.
        return SellerManagement.getDefaultItems().get(index);
    }

    private static Item specialItem(int index) {
        return SellerManagement.getSpecialItems().get(index);
    }

    private static int held(String player, Item item) {
        // Counts by the item's material, with a one-item stack of it as the pattern.
        return PlayerUtils.getItemsAmount(Bukkit.getPlayer(player), new ItemStack(item.getMaterial()));
    }

    private static double balance(String player) {
        // The stub economy keys balances by player name and gives 0.0 to a player who was never
        // paid.
        return VaultUtil.getEconomy().getBalance(Bukkit.getPlayer(player));
    }

    @Test
    void startWritesTheDataFolderAndDrawsTheItems() {
        assertTrue(startOutput.contains("PlaceholderAPI версии: 1.0 успешно загружен"));
        assertTrue(Files.exists(Path.of("plugins/NightSeller/config.yml")) && Files.exists(Path.of("plugins/NightSeller/items.yml")));
        // The drawing limits ask for 4 default and 2 special items.
        assertEquals(4, SellerManagement.getDefaultItems().size());
        assertEquals(2, SellerManagement.getSpecialItems().size());
    }

    @Test
    void windowShowsFrameDrawnItemsWithTheirPricesAndCustomItems() throws Exception {
        // show lists each filled slot of the open window as slot, material, amount, name and lore
        // with colours stripped, so the checks match on those prefixes.
        String output = Console.run("join Steve seller.usage", "Steve /nightseller", "show Steve");
        assertTrue(output.contains("  0: BLACK_STAINED_GLASS_PANE"));
        // Default items show getPrice and special items getSpecialPrice as the price for one.
        assertTrue(output.contains("  10: " + defaultItem(0).getMaterial() + " x1  [Цена за 1 шт.: " + defaultItem(0).getPrice()));
        assertTrue(output.contains("  15: " + specialItem(0).getMaterial() + " x1  [Цена за 1 шт.: " + specialItem(0).getSpecialPrice()));
        // With the default time-update of 10m and a 0.2 s wait after the start, about 9 min 59 s
        // remain, shown as 9 minutes.
        assertTrue(output.contains("  31: HOPPER x1 Продать всё [Продать все предметы скупщика из инвентаря, Обновление через: 9 мин."));
        assertTrue(output.contains("  35: BARRIER x1 Закрыть"));

        assertTrue(Console.run("join Guest", "Guest /nightseller").contains("[Guest] У вас нет прав"));
        // A line that starts with / is dispatched as the console sender, which has every
        // permission in the stub, so this reply is not a permission refusal.
        assertTrue(Console.run("/nightseller").contains("Эту команду может выполнять только игрок"));
    }

    @Test
    void addItemWritesItemsYmlAndJoinsThePoolOrSaysWhatIsWrong() throws Exception {
        // Admin holds seller.additem and Builder holds only seller.usage.
        Console.run("join Admin seller.usage seller.additem", "join Builder seller.usage");
        // Each refusal is reached on its own: no permission with all five arguments, then four
        // arguments instead of five, then five arguments with an empty hand.
        assertTrue(Console.run("Builder /nightseller additem gem 5 7 10 50").contains("[Builder] У вас нет прав"));
        assertTrue(Console.run("Admin /nightseller additem gem 5 7 10").contains("[Admin] Использование: /nightseller additem"));
        assertTrue(Console.run("Admin /nightseller additem gem 5 7 10 50").contains("[Admin] Возьмите предмет в основную руку"));
        assertTrue(Console.run("Admin /nightseller list").contains("[Admin] /nightseller - открыть скупщика"));

        // getItems is the whole pool read from items.yml, not the drawn lists, and one added item
        // grows it by one.
        int poolSize = SellerManagement.getItems().size();
        String output = Console.run("give Admin EMERALD 1", "Admin /nightseller additem gem 5 7 10 50");
        assertTrue(output.contains("[Admin] Предмет добавлен в скупщика"));
        assertEquals(poolSize + 1, SellerManagement.getItems().size());
        // The arguments gem 5 7 10 50 become the name gem, price 5.0, specialPrice 7.0, limit 10
        // and probability 50.0, and the material comes from the held emerald.
        assertTrue(Files.readString(Path.of("plugins/NightSeller/items.yml")).contains(
                "  gem:\n    price: 5.0\n    specialPrice: 7.0\n    material: EMERALD\n    probability: 50.0\n    limit: 10\n"));
    }

    @Test
    void clicksSellOneAStackOrAllOfTheMaterialAndPay() throws Exception {
        Item item = defaultItem(0);
        // The stub's give puts the 100 items into two stacks, of 64 and 36.
        Console.run("join Miner seller.usage", "give Miner " + item.getMaterial() + " 100", "Miner /nightseller");
        assertTrue(Console.run("click Miner 10 LEFT").contains("[Miner] Вы продали 1 шт. за " + item.getPrice()));
        // RIGHT sells a larger batch: the first RIGHT succeeds from the 99 left after LEFT, and
        // the second finds too few left.
        Console.run("click Miner 10 RIGHT");
        assertTrue(Console.run("click Miner 10 RIGHT").contains("[Miner] У вас нет столько предметов"));
        // MIDDLE sells all that is left of the material.
        Console.run("click Miner 10 MIDDLE");
        assertEquals(0, held("Miner", item));
        // Whatever the mix of clicks, the payments must add up to the price of all 100 items,
        // within 1e-9.
        assertEquals(item.getPriceForAmount(100), balance("Miner"), 1e-9);
    }

    @Test
    void specialItemSellsAtItsPriceUpToTheLimit() throws Exception {
        Item item = specialItem(0);
        // Ten more than the limit are given, so 10 should stay unsold.
        Console.run("join Farmer seller.usage", "give Farmer " + item.getMaterial() + " " + (item.getLimit() + 10), "Farmer /nightseller");
        // Under the limit, then all that is held, capped to reach it exactly, then already at it.
        Console.run("click Farmer 15 LEFT");
        // With limit L and L + 10 held, LEFT sells 1, so MIDDLE may sell only L - 1 and leaves 10.
        assertTrue(Console.run("click Farmer 15 MIDDLE").contains("[Farmer] Вы продали " + (item.getLimit() - 1) + " шт."));
        assertTrue(Console.run("click Farmer 15 LEFT").contains("[Farmer] Вы уже продали этот предмет до лимита"));
        assertEquals(10, held("Farmer", item));
        // The player is paid the special price for exactly the limit.
        assertEquals(item.getSpecialPriceForAmount(item.getLimit()), balance("Farmer"), 1e-9);
    }

    @Test
    void sellAllSellsDefaultAndSpecialItemsUpToTheLimit() throws Exception {
        Item defaultItem = defaultItem(1);
        Item specialItem = specialItem(1);
        Console.run("join Trader seller.usage", "give Trader " + defaultItem.getMaterial() + " 10",
                "give Trader " + specialItem.getMaterial() + " " + (specialItem.getLimit() + 5), "Trader /nightseller");
        // The ten default items are priced at the normal price, and the special item is priced at
        // the special price up to its limit only.
        double sum = defaultItem.getPriceForAmount(10) + specialItem.getSpecialPriceForAmount(specialItem.getLimit());
        // The message counts both materials together, 10 plus the limit.
        assertTrue(Console.run("click Trader 31 LEFT").contains("[Trader] Вы продали " + (10 + specialItem.getLimit()) + " предметов за " + sum));
        assertEquals(0, held("Trader", defaultItem));
        // The 5 over the limit stay unsold.
        assertEquals(5, held("Trader", specialItem));
        assertEquals(sum, balance("Trader"), 1e-9);
    }

    @Test
    void customItemsCloseRunCommandsOrStandInForAMissingPermission() throws Exception {
        Console.run("join Owner seller.usage seller.additem", "join Visitor seller.usage", "Owner /nightseller", "Visitor /nightseller");
        // Slot 27 runs the additem command for the clicker, so the owner gets its usage reply.
        assertTrue(Console.run("click Owner 27 LEFT").contains("[Owner] Использование: /nightseller additem"));
        String output = Console.run("show Visitor", "click Visitor 27 LEFT");
        // Without seller.additem, Visitor sees a red pane in slot 27, and the click sends him
        // nothing.
        assertTrue(output.contains("  27: RED_STAINED_GLASS_PANE x1 Недостаточно прав"));
        assertFalse(output.contains("[Visitor]"));
        Console.run("click Owner 35 LEFT");
        // Slot 35 closes the window, and the stub Player gives null once no window is open.
        assertNull(Bukkit.getPlayer("Owner").getOpenInventory());
    }

    @Test
    void eachPlayerSellsTheirOwnItemsWhenBothHaveTheWindowOpen() throws Exception {
        Item item = defaultItem(2);
        // Slot 12 holds the third default item, because default items start at slot 10; only Bob
        // clicks it while both windows are open.
        Console.run("join Bob seller.usage", "join Alice seller.usage", "give Bob " + item.getMaterial() + " 1",
                "give Alice " + item.getMaterial() + " 1", "Bob /nightseller", "Alice /nightseller", "click Bob 12 LEFT");
        assertEquals(0, held("Bob", item));
        assertEquals(1, held("Alice", item));
        assertEquals(item.getPrice(), balance("Bob"), 1e-9);
    }

    @Test
    void placeholderGivesTheTimeLeftOrTheUnknownText() throws Exception {
        // Reader has no permissions and no window; papi prints the line with both placeholders
        // filled.
        String output = Console.run("join Reader", "papi Reader %nightseller_update_time% %nightseller_other%");
        // update_time gives minutes and seconds left; an unknown parameter gives the plug-in's
        // text with its &c kept, because the stub applies no colour codes; matches covers the
        // whole output, including the newline from println.
        assertTrue(output.matches("9 мин\\. \\d+ сек\\. &cНезивестный placeholder\n"), output);
    }
}
