// Stand-in for vApi's LocalsUtils.
package ru.ralnenex.api.utils;

public class LocalsUtils {
    /**
     * Translates the & colour codes.
     */
    public static String colorize(String text) {
        return text.replaceAll("&([0-9a-fk-or])", "§$1");
    }
}
