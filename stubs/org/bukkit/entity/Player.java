// Stand-in for the Bukkit API's player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getName();

    Location getLocation();

    boolean hasPermission(String name);
}
