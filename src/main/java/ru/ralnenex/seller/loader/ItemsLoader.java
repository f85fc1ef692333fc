/*
 * Reads every entry under the items section of the data file and turns each into an Item, which it
 * appends to the shared static items list that the special and default draws later pick from.
 */
package ru.ralnenex.seller.loader;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

import ru.ralnenex.seller.Seller;
import ru.ralnenex.seller.managements.SellerManagement;
import ru.ralnenex.seller.objects.Item;

public class ItemsLoader {


    public void load() {

        final FileConfiguration config = Seller.getSellerManagement().getDataFile();

        // requireNonNull throws when the data file has no items section, so the plugin cannot load
        // an empty or missing pool silently.
        for (String name : Objects.requireNonNull(config.getConfigurationSection("items")).getKeys(false)) {

            // Upper-casing lets lower-case material names in the file match the enum constants;
            // Material.valueOf throws IllegalArgumentException for a name with no matching
            // constant.
            final String material = config.getString("items." + name + ".material").toUpperCase();
            final double price = config.getDouble("items." + name + ".price");

            final double specialPrice = config.getDouble("items." + name + ".specialPrice");

            final double probability = config.getDouble("items." + name + ".probability");
            final int limit = config.getInt("items." + name + ".limit");

            final Item item = Item.builder()
                    .price(price)
                    .material(Material.valueOf(material))
                    .specialPrice(specialPrice)
                    .probability(probability)
                    .limit(limit)
                    .build();


            // The list is only appended to, so a second load call adds every item again.
            SellerManagement.getItems().add(item);

        }
    }

}
