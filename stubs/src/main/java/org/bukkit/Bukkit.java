// Stand-in for the Bukkit API's server access: the state of the stand-in server (see StandInServer).
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import lombok.Getter;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static final Map<String, Player> PLAYERS = new LinkedHashMap<>();
    static final Map<String, PluginCommand> COMMANDS = new HashMap<>();
    @Getter
    private static final ConsoleCommandSender consoleSender = new ConsoleCommandSender();
    @Getter
    private static final PluginManager pluginManager = new PluginManager();
    /**
     * The server thread: console lines and scheduled tasks run on it one at a time.
     */
    @Getter
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Server thread");
        thread.setDaemon(true);
        return thread;
    });

    public static PluginCommand getPluginCommand(String name) {
        return COMMANDS.get(name.toLowerCase());
    }

    public static Collection<Player> getOnlinePlayers() {
        return PLAYERS.values();
    }

    /**
     * Matches the exact name only, ignoring case; Bukkit's own getPlayer also accepts the prefix
     * of an online player's name.
     */
    public static Player getPlayer(String name) {
        return PLAYERS.get(name.toLowerCase());
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // The result of onCommand is only returned, while Bukkit prints the command's usage when
        // it is false.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
