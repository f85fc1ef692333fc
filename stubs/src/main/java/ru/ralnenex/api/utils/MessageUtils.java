// Stand-in for vApi's MessageUtils.
package ru.ralnenex.api.utils;

import java.util.List;

import org.bukkit.command.CommandSender;

public class MessageUtils {
    public static void sendMessage(CommandSender sender, String message) {
        sender.sendMessage(message);
    }

    public static void sendListMessage(CommandSender sender, List<String> messages) {
        messages.forEach(sender::sendMessage);
    }
}
