// Stand-in for the Bukkit API's location in a world.
package org.bukkit;

/**
 * Unlike Bukkit's Location, this holds no world, yaw or pitch.
 */
public record Location(double getX, double getY, double getZ) {
}
