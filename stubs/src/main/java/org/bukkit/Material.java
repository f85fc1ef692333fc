// Stand-in for the Bukkit API's Material: AIR and the materials that the resources and stand-ins name.
package org.bukkit;

public enum Material {
    AIR, BARRIER, BLACK_STAINED_GLASS_PANE, BOOK, COAL, COBBLESTONE, DIAMOND, EMERALD, GOLD_INGOT, HOPPER, IRON_INGOT,
    OAK_LOG, RED_STAINED_GLASS_PANE, REDSTONE, WHEAT
}
