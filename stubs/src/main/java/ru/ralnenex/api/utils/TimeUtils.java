// Stand-in for vApi's TimeUtils.
package ru.ralnenex.api.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtils {
    private static final Pattern TIME = Pattern.compile("(\\d+)([smhd])");

    /**
     * A time such as "30s", "10m", "1h" or "1h30m", in seconds.
     */
    public static long parseStringToTime(String time) {
        long seconds = 0;
        Matcher matcher = TIME.matcher(time);
        while (matcher.find()) {
            seconds += Long.parseLong(matcher.group(1)) * switch (matcher.group(2)) {
                case "m" -> 60;
                case "h" -> 3600;
                case "d" -> 86400;
                default -> 1;
            };
        }
        return seconds;
    }

    public static String getTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return (hours != 0 ? hours + " ч. " : "") + (minutes != 0 ? minutes + " мин. " : "") + seconds % 60 + " сек.";
    }
}
