/*
 * Drives the plugin through the stub server with typed command lines and compares everything
 * printed, message for message. It covers the coordinate broadcast, the settings commands and the
 * error replies. It also checks that saved settings survive a new server started on the same
 * folder.
 */
package com.example.mycoords;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyCoordsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call builds a new server on the same temporary folder, so a config saved by one call
     * within a test is read back by the next. Steve and Alex are passed as ops; any other name
     * lacks permission.
     */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Server server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"), "Steve", "Alex");
        for (String line : lines) {
            // A line is either "name x y z /command args" for a player or a bare "/command args"
            // from the console.
            server.dispatch(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void broadcastsCoordinatesInTheDefaultFormat() throws Exception {
        // With the default two decimals, 1.5 prints as 1.50 and -3.254 as -3.25. §f is WHITE in
        // the stub ChatColor (ordinal 15 in hex).
        assertEquals("§fSteve: I am at x:1.50 y:64.00 z:-3.25\n", run("Steve 1.5 64 -3.254 /c"));
    }

    @Test
    public void settingsChangeTheFormatAndHoldAfterARestart() throws Exception {
        assertEquals("to Steve: §aDecimals set to 0\nto Steve: §aPrefix disabled\nto Steve: §aColor set to red\n"
                + "to Steve: §aMyCoords disabled\n",
                run("Steve 0 0 0 /c decimals 0", "Steve 0 0 0 /c prefix", "Steve 0 0 0 /c color RED",
                        "Steve 0 0 0 /c toggle"));
        // In the second run Alex gets the settings Steve saved earlier: disabled, no prefix, red
        // (§c) and zero decimals. So 10.4 rounds to 10 and -5.6 to -6.
        assertEquals("to Alex: §cMyCoords is disabled.\nto Alex: §aMyCoords enabled\n§cAlex: I am at 10 70 -6\n",
                run("Alex 10.4 70 -5.6 /c", "Alex 10.4 70 -5.6 /c toggle", "Alex 10.4 70 -5.6 /c"));
    }

    @Test
    public void errorsAreAnsweredAndChangeNothing() throws Exception {
        // The bare /c comes from the console, which is no player. Bob is not an op. The closing
        // broadcast still shows the default format, proving the failed commands changed nothing.
        assertEquals("This command can only be used by players.\n"
                + "to Steve: §cDecimals must be between 0 and 10.\n"
                + "to Steve: §cInvalid number for decimals.\n"
                + "to Steve: §cInvalid color. Available colors: black, dark_blue, dark_green, dark_aqua, dark_red,"
                + " dark_purple, gold, gray, dark_gray, blue, green, aqua, red, light_purple, yellow, white\n"
                + "to Steve: §cUsage: /c [toggle|prefix|decimals <number>|color <color>]\n"
                + "to Bob: §cYou do not have permission to change the settings.\n"
                + "§fSteve: I am at x:1.00 y:2.00 z:3.00\n",
                run("/c", "Steve 1 2 3 /c decimals 11", "Steve 1 2 3 /c decimals two", "Steve 1 2 3 /c color pink",
                        "Steve 1 2 3 /c fly", "Bob 1 2 3 /c toggle", "Steve 1 2 3 /c"));
    }
}
