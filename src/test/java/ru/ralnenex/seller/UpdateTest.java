/*
 * Starts the plug-in with a 3 s update period and checks what one update does. The update tells
 * each online player, clears their sold counts and redraws both pools: four distinct default
 * items, two distinct special items, and no item in both.
 */
package ru.ralnenex.seller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

import ru.ralnenex.seller.managements.SellerManagement;

class UpdateTest {
    @Test
    void eachPeriodResetsSoldCountsRedrawsItemsTellsPlayersAndRestartsThePlaceholder() throws Exception {
        Console.start("3s", null, "vApi", "PlaceholderAPI");
        Console.run("join Steve seller.usage");
        // Records 5 sold of a special item, a count that the update must clear.
        Seller.getUser("Steve").updateAmountSold(SellerManagement.getSpecialItems().get(0), 5);

        // Updates come 1 tick and 3 s after the start; the next one is due at 6 s.
        String output = Console.run("wait 4", "papi Steve %nightseller_update_time%");
        assertTrue(output.contains("[Steve] Скупщик обновил предметы!"));
        // The last line is the papi result: at 4 s, about 2 s are left before the update at 6 s,
        // so the time must not run below zero.
        assertFalse(output.lines().reduce((first, last) -> last).orElseThrow().startsWith("-"));
        assertTrue(Seller.getUser("Steve").getSoldAmounts().isEmpty());
        assertEquals(4, new HashSet<>(SellerManagement.getDefaultItems()).size());
        assertEquals(2, new HashSet<>(SellerManagement.getSpecialItems()).size());
        assertTrue(Collections.disjoint(SellerManagement.getDefaultItems(), SellerManagement.getSpecialItems()));
    }
}
