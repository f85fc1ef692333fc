package ru.ralnenex.seller;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;

/**
 * Starts the stand-in server with the plug-in as its start command does, and runs console lines,
 * answering what the server printed meanwhile.
 */
final class Console {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    /**
     * A fresh data folder, with config.yml's time-update set to timeUpdate and items.yml holding
     * items, each unless it is null.
     */
    static String start(String timeUpdate, String items, String... standIns) throws Exception {
        Path dataFolder = Files.createDirectories(Path.of("plugins", "NightSeller"));
        Files.deleteIfExists(dataFolder.resolve("items.yml"));
        if (items != null) {
            Files.writeString(dataFolder.resolve("items.yml"), items);
        }
        Files.deleteIfExists(dataFolder.resolve("config.yml"));
        if (timeUpdate != null) {
            String config = new String(Console.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
            Files.writeString(dataFolder.resolve("config.yml"), config.replace("time-update: 10m", "time-update: " + timeUpdate));
        }
        System.setOut(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
        StandInServer.start(standIns);
        // The update task runs first one tick after the start.
        return run("wait 0.2");
    }

    static String run(String... lines) throws Exception {
        for (String line : lines) {
            StandInServer.console(line);
        }
        String output = OUTPUT.toString(StandardCharsets.UTF_8);
        OUTPUT.reset();
        return output;
    }
}
