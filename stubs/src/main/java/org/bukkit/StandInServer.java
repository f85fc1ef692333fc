// Stand-in for a Bukkit server: registers the stand-in plug-ins named as its arguments, enables each plug-in
// whose plugin.yml is on the class path, then runs console lines from standard input until it ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ru.ralnenex.api.inventories.ChestInventory;
import ru.ralnenex.api.utils.VaultUtil;

public final class StandInServer {
    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            console(line);
        }
        Bukkit.getScheduler().shutdownNow();
    }

    public static void start(String... standIns) throws Exception {
        onServerThread(() -> {
            for (String name : standIns) {
                Bukkit.getPluginManager().enablePlugin(() -> new PluginDescriptionFile(name, "1.0"));
            }
            Enumeration<URL> descriptions = StandInServer.class.getClassLoader().getResources("plugin.yml");
            while (descriptions.hasMoreElements()) {
                String main = new PluginDescriptionFile(descriptions.nextElement().openStream()).getMain();
                JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
                // Each command of plugin.yml gets a bare PluginCommand under its name, without the
                // usage, permission or aliases that Bukkit reads from plugin.yml.
                plugin.getDescription().getCommands().keySet().forEach(name -> Bukkit.COMMANDS.put(name, new PluginCommand()));
                Bukkit.getPluginManager().enablePlugin(plugin);
            }
            return null;
        });
    }

    /**
     * Runs one console line; a line that throws prints the error.
     */
    public static void console(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("wait")) {
            Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
        } else if (!line.isBlank()) {
            onServerThread(() -> run(line, words));
        }
    }

    private static void onServerThread(Callable<Object> task) throws InterruptedException {
        try {
            Bukkit.getScheduler().submit(task).get();
        } catch (ExecutionException e) {
            e.getCause().printStackTrace(System.out);
        }
    }

    private static Object run(String line, String[] words) {
        Player player = Bukkit.getPlayer(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "join" -> Bukkit.PLAYERS.put(words[1].toLowerCase(), new Player(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
            case "give" -> {
                for (int amount = Integer.parseInt(words[3]), slot = 0; amount > 0; slot++) {
                    if (player.getInventory().getItem(slot) == null) {
                        player.getInventory().setItem(slot, new ItemStack(Material.valueOf(words[2].toUpperCase()), Math.min(amount, 64)));
                        amount -= 64;
                    }
                }
            }
            // The window holder is called directly, while a Bukkit server fires an
            // InventoryClickEvent to the registered listeners.
            case "click" -> ((ChestInventory) player.getOpenInventory().getHolder())
                    .click(player, Integer.parseInt(words[2]), ClickType.valueOf(words[3].toUpperCase()));
            case "show" -> {
                if (player.getOpenInventory() != null) {
                    System.out.println("Window " + ChatColor.stripColor(player.getOpenInventory().getTitle()) + ":");
                    print(player.getOpenInventory());
                }
                System.out.println("Inventory:");
                print(player.getInventory());
                System.out.println("Balance: " + VaultUtil.getEconomy().getBalance(player));
            }
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(player, line.trim().split("\\s+", 3)[2]));
            default -> {
                Player sender = Bukkit.getPlayer(words[0]);
                if (words[0].startsWith("/")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), String.join(" ", words).substring(1));
                } else if (sender != null && words.length > 1 && words[1].startsWith("/")) {
                    Bukkit.dispatchCommand(sender, String.join(" ", Arrays.copyOfRange(words, 1, words.length)).substring(1));
                } else {
                    System.out.println("Unknown console line: " + line);
                }
            }
        }
        return null;
    }

    private static void print(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + ": " + item.getType() + " x" + item.getAmount() + " "
                        + ChatColor.stripColor(item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore()));
            }
        }
    }
}
