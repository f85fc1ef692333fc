/*
 * Describes one sellable material: its normal and special unit prices, its draw probability and
 * its per-user special limit, plus a mutable itemType that SellerManagement sets when it draws the
 * item into a pool. Instances come from the Lombok builder on the package-private constructor.
 */
package ru.ralnenex.seller.objects;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import org.bukkit.Material;

@Getter
public class Item {
    private final double price;

    private final Material material;

    private final double specialPrice;
    private final double probability;

    @Setter
    private ItemType itemType;

    /**
     * Read by SellerManagement to cap how many units of a special item one user may sell.
     */
    private int limit;

    public double getPriceForStack() {
        // A stack is taken as 64 units, so a price of 2.5 gives 160.
        return price * 64;
    }
    public double getPriceForAmount(int amount) {
        return price * amount;
    }


    public double getSpecialPriceForStack() {
        return specialPrice * 64;
    }

    public double getSpecialPriceForAmount(int amount) {
        return specialPrice * amount;
    }


    /**
     * The builder exposes itemType, but ItemsLoader leaves it unset, so it is null until the item
     * is drawn.
     */
    @Builder
    Item(double price, Material material, double specialPrice, double probability, ItemType itemType, int limit) {
        this.price = price;
        this.material = material;
        this.specialPrice = specialPrice;
        this.probability = probability;
        this.itemType = itemType;
        this.limit = limit;
    }
}
