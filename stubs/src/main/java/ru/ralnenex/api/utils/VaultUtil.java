// Stand-in for vApi's VaultUtil: the economy that Vault hands on.
package ru.ralnenex.api.utils;

import lombok.Getter;

import net.milkbowl.vault.economy.Economy;

public class VaultUtil {
    @Getter
    private static Economy economy;

    public static boolean setupEconomy() {
        economy = new Economy();
        return true;
    }
}
