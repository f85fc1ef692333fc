/*
 * Starts the plug-in with an items.yml of three items, fewer than the pools ask for, and checks
 * that the drawing ends and fills each pool only with items that fit it.
 */
package ru.ralnenex.seller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import ru.ralnenex.seller.managements.SellerManagement;

class StartWithFewItemsTest {
    @Test
    void fewerItemsThanTheLimitsAreAllDrawnAndOnlyThoseWithAChanceBecomeSpecial() {
        // The limits ask for 4 default and 2 special items; two of the three items never become special.
        String items = "items:\n  diamond: {material: DIAMOND, probability: 0}\n  coal: {material: COAL, probability: 0}\n"
                + "  wheat: {material: WHEAT, probability: 50}\n";
        // The start runs in another thread and fails the test if it takes more than 10 s.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> Console.start(null, items, "vApi", "PlaceholderAPI"));
        assertEquals(2, SellerManagement.getDefaultItems().size());
        // Wheat is the only item with a nonzero probability, so it alone is special, and the other
        // two make up the default pool.
        assertEquals(List.of(Material.WHEAT), SellerManagement.getSpecialItems().stream().map(item -> item.getMaterial()).toList());
    }
}
