/*
 * Registers a Bukkit command "c" that broadcasts the calling player's coordinates, and lets
 * holders of mycoords.admin change how that broadcast looks. Four fields hold the settings. They
 * are read from the config once at enable time, used by plain /c, and each admin subcommand flips
 * or replaces one field and writes it back to the config file so the change survives a restart.
 */
package com.example.mycoords;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MyCoords extends JavaPlugin {

    private boolean enabled;
    private boolean prefix;
    private int decimals;
    private String color;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when none exists yet, so loadConfig below reads
        // either saved values or the shipped defaults.
        saveDefaultConfig();
        loadConfig();
    }

    @Override
    public void onDisable() {
    }

    /**
     * Each getter's second argument is used only when the key is absent.
     */
    private void loadConfig() {
        enabled = getConfig().getBoolean("enabled", true);
        prefix = getConfig().getBoolean("prefix", true);
        decimals = getConfig().getInt("decimals", 2);
        color = getConfig().getString("color", "white");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any other command name returns false, meaning it was not handled here.
        if (command.getName().equalsIgnoreCase("c")) {
            // Consoles and command blocks have no player location to report, so they are turned
            // away before the cast.
            if (!(sender instanceof Player)) {
                sender.sendMessage("This command can only be used by players.");
                return true;
            }

            Player player = (Player) sender;

            if (args.length == 0) {
                // Command: /c
                if (!enabled) {
                    player.sendMessage(ChatColor.RED + "MyCoords is disabled.");
                    return true;
                }

                double x = player.getLocation().getX();
                double y = player.getLocation().getY();
                double z = player.getLocation().getZ();

                // Builds the pattern from the setting, e.g. decimals 2 gives "%.2f" and 12.3456
                // prints as "12.35". With 0, "%.0f" prints "12". String.format uses the default
                // locale, so the separator may be a comma.
                String formattedX = String.format("%." + decimals + "f", x);
                String formattedY = String.format("%." + decimals + "f", y);
                String formattedZ = String.format("%." + decimals + "f", z);

                String coords;
                if (prefix) {
                    coords = "x:" + formattedX + " y:" + formattedY + " z:" + formattedZ;
                } else {
                    coords = formattedX + " " + formattedY + " " + formattedZ;
                }

                String message = "I am at " + coords;
                // The config stores lowercase names such as "white", and uppercasing matches the
                // enum constant WHITE.
                ChatColor chatColor = ChatColor.valueOf(color.toUpperCase());
                getServer().broadcastMessage(chatColor + player.getName() + ": " + message);
                return true;

            } else if (!player.hasPermission("mycoords.admin")) {
                player.sendMessage(ChatColor.RED + "You do not have permission to change the settings.");
                return true;
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("toggle")) {
                    // Command: /c toggle
                    enabled = !enabled;
                    // Updating the in-memory config alone would be lost on restart; saveConfig
                    // writes it to disk.
                    getConfig().set("enabled", enabled);
                    saveConfig();
                    player.sendMessage(ChatColor.GREEN + "MyCoords " + (enabled ? "enabled" : "disabled"));
                    return true;
                } else if (args[0].equalsIgnoreCase("prefix")) {
                    // Command: /c prefix
                    prefix = !prefix;
                    getConfig().set("prefix", prefix);
                    saveConfig();
                    player.sendMessage(ChatColor.GREEN + "Prefix " + (prefix ? "enabled" : "disabled"));
                    return true;
                }
            } else if (args.length == 2) {
                if (args[0].equalsIgnoreCase("decimals")) {
                    // Command: /c decimals <number>
                    try {
                        int newDecimals = Integer.parseInt(args[1]);
                        // Accepted range is 0 to 10 inclusive; out-of-range values leave the
                        // setting unchanged.
                        if (newDecimals < 0 || newDecimals > 10) {
                            player.sendMessage(ChatColor.RED + "Decimals must be between 0 and 10.");
                            return true;
                        }
                        decimals = newDecimals;
                        getConfig().set("decimals", decimals);
                        saveConfig();
                        player.sendMessage(ChatColor.GREEN + "Decimals set to " + decimals);
                        return true;
                    } catch (NumberFormatException e) {
                        player.sendMessage(ChatColor.RED + "Invalid number for decimals.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("color")) {
                    // Command: /c color <color>
                    try {
                        // Throws IllegalArgumentException for an unknown color name
                        ChatColor.valueOf(args[1].toUpperCase());
                        // Lowercasing here pairs with the uppercasing at broadcast time. Any
                        // ChatColor constant passes the check, including formatting codes such as
                        // "bold".
                        color = args[1].toLowerCase(); // Store in lowercase for config file
                        getConfig().set("color", color);
                        saveConfig();
                        player.sendMessage(ChatColor.GREEN + "Color set to " + color);
                        return true;
                    } catch (IllegalArgumentException e) {
                        player.sendMessage(ChatColor.RED + "Invalid color. Available colors: " + String.join(", ", getAvailableColors()));
                        return true;
                    }
                }
            }

            // If no valid command is matched, send usage help
            player.sendMessage(ChatColor.RED + "Usage: /c [toggle|prefix|decimals <number>|color <color>]");
            return true;
        }

        return false;
    }

    /**
     * Lists every ChatColor constant in lowercase, in enum order, for the error message, so
     * formatting codes appear alongside colors.
     */
    private String[] getAvailableColors() {
        ChatColor[] colors = ChatColor.values();
        String[] colorNames = new String[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorNames[i] = colors[i].name().toLowerCase(); // Use lowercase names in output
        }
        return colorNames;
    }
}
