// Stand-in for a Bukkit server: loads the plugin that plugin.yml names and runs typed commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PrintStream out;
    private final JavaPlugin plugin;
    private final String[] ops;

    public Server(File pluginsFolder, PrintStream out, String... ops) throws Exception {
        this.out = out;
        this.ops = ops;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public void broadcastMessage(String message) {
        out.println(message);
    }

    public void dispatch(String line) {
        String[] words = line.split(" ");
        CommandSender sender = out::println;
        int at = 0;
        if (!words[0].startsWith("/")) {
            String name = words[0];
            Location location = new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            sender = new Player() {
                public String getName() {
                    return name;
                }

                public Location getLocation() {
                    return location;
                }

                // The permission name is ignored here: a listed op has every permission and anyone
                // else none, whereas Bukkit checks the named permission node.
                public boolean hasPermission(String permission) {
                    return Arrays.asList(ops).contains(name);
                }

                public void sendMessage(String message) {
                    out.println("to " + name + ": " + message);
                }
            };
            at = 4;
        }
        String label = words[at].substring(1);
        if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length))) {
            // A false result gets a fixed "Unknown command." in this stub, whereas Bukkit sends
            // the command's usage text from plugin.yml.
            sender.sendMessage("Unknown command.");
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out, args);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::dispatch);
        server.plugin.onDisable();
    }
}
