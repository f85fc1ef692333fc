/*
 * Runs the plugin's startup and holds the shared state that the other classes reach through static
 * getters. onEnable stops and disables the plugin if either the vApi or the PlaceholderAPI plugin
 * is missing. Otherwise it registers the placeholders, saves and loads the config and messages,
 * and creates SellerManagement. It then schedules SellerUpdater, binds the nightseller command,
 * loads the configuration and items, and sets up the economy through VaultUtil. SellerManagement
 * must exist before the updater is scheduled, because the timer period is read from it.
 */
package ru.ralnenex.seller;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.ralnenex.api.utils.VaultUtil;
import ru.ralnenex.seller.commands.SellerCommand;
import ru.ralnenex.seller.managements.MessageManagement;
import ru.ralnenex.seller.managements.SellerManagement;
import ru.ralnenex.seller.papi.Placeholders;
import ru.ralnenex.seller.runnables.SellerUpdater;
import ru.ralnenex.seller.user.SellerUser;

public class Seller extends JavaPlugin {
    private static Seller instance;
    /**
     * onEnable always puts a new instance here. Classes that cache it in a static final field get
     * that instance only if they are initialized after onEnable assigns it.
     */
    private static SellerManagement sellerManagement;
    private static final MessageManagement MESSAGE_MANAGEMENT = new MessageManagement();
    /**
     * Keys are lowercased player names, and getUser fills the map on demand; the map is public and
     * mutable.
     */
    public static final Map<String, SellerUser> playerList = new HashMap<>();

    @Override
    public void onEnable() {
        // Set first so that Seller.getInstance(), used later in this method to schedule the
        // updater, does not return null.
        instance = this;
        ConsoleCommandSender consoleCommandSender = Bukkit.getConsoleSender();
        consoleCommandSender.sendMessage(ChatColor.YELLOW + "Загрузка плагина NightSeller...");
        consoleCommandSender.sendMessage(ChatColor.YELLOW + "Автором плагина является plugindev - author.example");

        final PluginManager pluginManager = Bukkit.getPluginManager();
        final Plugin vApi = pluginManager.getPlugin("vApi");
        final Plugin placeholderAPI = pluginManager.getPlugin("PlaceholderAPI");

        if (vApi == null) {
            consoleCommandSender.sendMessage(ChatColor.RED + "vAPI не найден, отключение плагина");
            // disablePlugin alone does not end this method, so the return is what stops the rest
            // of the setup.
            pluginManager.disablePlugin(this);
            return;
        }

        if (placeholderAPI != null) {
            consoleCommandSender.sendMessage(ChatColor.GREEN + "PlaceholderAPI найден, загрузка...");
            new Placeholders().register();
            consoleCommandSender.sendMessage(ChatColor.GREEN + "PlaceholderAPI версии: " + placeholderAPI.getDescription().getVersion() + " успешно загружен");
        } else {
            consoleCommandSender.sendMessage(ChatColor.RED + "PlaceholderAPI не найден, отключение плагина");
            pluginManager.disablePlugin(this);
            return;
        }

        // saveDefaultConfig writes the bundled config only when no config file exists yet, before
        // the messages and settings are read.
        saveDefaultConfig();
        MESSAGE_MANAGEMENT.loadMessages();
        sellerManagement = new SellerManagement();
        // getTimeUpdate() is in milliseconds, so the period is its seconds × 20 ticks, e.g. 30000 →
        // 600 ticks. The first run comes after 1 tick.
        new SellerUpdater().runTaskTimer(Seller.getInstance(), 1, sellerManagement.getTimeUpdate() / 1000L * 20L);

        Bukkit.getPluginCommand("nightseller").setExecutor(new SellerCommand());
        // These loads run after the updater is scheduled. Bukkit runs timer tasks on the main
        // thread after onEnable returns, so the first update still sees the loaded items.
        sellerManagement.loadConfiguration();
        SellerManagement.getLoader().load();
        sellerManagement.loadDefaultItems();
        sellerManagement.loadSpecialItems();

        VaultUtil.setupEconomy();
    }

    public static Seller getInstance() {
        return instance;
    }

    /**
     * Creates the instance lazily if it is asked for before onEnable.
     */
    public static SellerManagement getSellerManagement() {
        if (sellerManagement == null) {
            sellerManagement = new SellerManagement();
        }
        return sellerManagement;
    }

    public static MessageManagement getMessageManagement() {
        return MESSAGE_MANAGEMENT;
    }
    /**
     * Case-insensitive lookup: "Steve" and "steve" share one SellerUser, which keeps the spelling
     * of the first call.
     */
    public static SellerUser getUser(String playerName) {
        if (!playerList.containsKey(playerName.toLowerCase())) {
            playerList.put(playerName.toLowerCase(), new SellerUser(playerName));
        }

        return playerList.get(playerName.toLowerCase());
    }

    public static Map<String, SellerUser> getPlayerList() {
        return playerList;
    }
}
