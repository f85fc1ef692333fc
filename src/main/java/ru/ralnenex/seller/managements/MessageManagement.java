/*
 * Caches the colour-translated texts of the plugin config's messages section in a static map, and
 * serves them by full key with placeholder substitution.
 */
package ru.ralnenex.seller.managements;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

import ru.ralnenex.api.config.ReplaceData;
import ru.ralnenex.api.utils.LocalsUtils;
import ru.ralnenex.seller.Seller;

public class MessageManagement {
    private static final Map<String, String> messagesMap = new HashMap<>();

    public void loadMessages() {

        final ConfigurationSection messageSection = Seller.getInstance().getConfig()
                .getConfigurationSection("messages");

        assert messageSection != null;

        // getKeys(true) walks nested sections, so a key such as sell.all is reached as a dotted
        // path.
        for (String message : messageSection.getKeys(true)) {

            String text = messageSection.getString(message);

            // The stored key gets the messages prefix back, so callers look up the full path, for
            // example messages.sell.all.
            messagesMap.put("messages." + message, LocalsUtils.colorize(text));
        }
    }

    public String getMessage(String key, ReplaceData... replacesData) {

        String msg = messagesMap.get(key);

        // A missing key never yields null; the caller gets a red notice that names the key
        // instead.
        if (msg == null) {

            return ChatColor.RED + "Не удалось получить сообщение с ключом - " + key;
        } else {

            for (ReplaceData replaceData : replacesData) {

                // Each ReplaceData replaces every occurrence of its key in turn, using the value's
                // toString, so a double balance prints in Java's default number form.
                msg = msg.replace(replaceData.getKey(), replaceData.getValue().toString());
            }
        }
        return msg;
    }

    public static Map<String, String> getMessagesMap() {
        return messagesMap;
    }
}
