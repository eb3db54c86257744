/*
 * Stand-in Bukkit server that hosts the plug-in here (no registry serves a real one). It loads each jar in plugins/,
 * runs 20 ticks a second and takes console lines:
 *   join NAME [op] [world=WORLD] [PERMISSION ...]   a player joins (health 10 of 20); an op has every permission
 *   as NAME COMMAND LINE                            that player runs a command
 *   eat NAME MATERIAL[:DURABILITY] [AMOUNT]         the player eats the stack put in their main hand
 *   tab NAME|console TEXT                           tab completion of a command (or of chat, for a player)
 *   stop                                            disables the plug-ins and exits; any other line is a console command
 */
package org.telvonor.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    final PrintStream out;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private final Queue<String> lines = new ConcurrentLinkedQueue<>();
    private long currentTick;
    private int taskCount;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public StandInServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(System.out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                // Each jar is enabled right after it loads, unlike Bukkit, which loads every
                // plug-in before enabling any.
                server.enable(jar);
            } catch (Exception e) {
                server.out.println("Could not load " + jar + ": " + e);
            }
        }
        server.out.println("Done. Console lines: join, as, eat, tab, stop, or a command.");
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.lines.add(line);
        }
        server.lines.add("stop");
    }

    /** Loads the plug-in, registers the commands of its plugin.yml, and enables it. */
    @SuppressWarnings("unchecked")
    public Plugin enable(File file) throws Exception {
        Plugin plugin = new JavaPluginLoader().loadPlugin(file);
        PluginDescriptionFile description = plugin.getDescription();
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            command.setUsage((String) entry.getValue().get("usage"));
            command.setAliases((List<String>) entry.getValue().getOrDefault("aliases", Collections.emptyList()));
            // A later command or alias of the same name overwrites the earlier one, and no
            // plugin:command label is added, unlike Bukkit's command map.
            commands.put(command.getName().toLowerCase(Locale.ENGLISH), command);
            for (String alias : command.getAliases()) {
                commands.put(alias.toLowerCase(Locale.ENGLISH), command);
            }
        }
        plugins.add(plugin);
        out.println("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    /** One tick: the console lines that came in, then the tasks that are due. */
    public void tick() {
        for (String line; (line = lines.poll()) != null; ) {
            run(line);
        }
        currentTick++;
        while (!tasks.isEmpty() && tasks.firstKey() <= currentTick) {
            for (Runnable task : tasks.pollFirstEntry().getValue()) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace(out);
                }
            }
        }
    }

    /** Runs one console line at once. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join":
                    join(words);
                    break;
                case "as":
                    dispatchCommand(player(words[1]), line.trim().split(" +", 3)[2]);
                    break;
                case "eat":
                    eat(player(words[1]), words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1);
                    break;
                case "tab":
                    tab(words[1], line.replaceFirst("^\\s*tab +\\S+ ", ""));
                    break;
                case "stop":
                    // Plug-ins are disabled in load order; Bukkit disables them in reverse.
                    for (Plugin plugin : plugins) {
                        out.println("Disabling " + plugin.getDescription().getName());
                        plugin.onDisable();
                    }
                    System.exit(0);
                    break;
                case "":
                    break;
                default:
                    dispatchCommand(console, line.trim());
            }
        } catch (RuntimeException e) {
            out.println("Error in \"" + line + "\": " + e);
        }
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private void join(String[] words) {
        StandInPlayer player = new StandInPlayer(this, words[1]);
        for (String word : Arrays.copyOfRange(words, 2, words.length)) {
            if (word.equals("op")) {
                player.op = true;
            } else if (word.startsWith("world=")) {
                player.worldName = word.substring(6);
            } else {
                player.permissions.add(word);
            }
        }
        players.put(player.getName(), player);
        // The message is printed before the event and never read back from it; Bukkit prints the
        // event's join message after its handlers run.
        out.println(player.getName() + " joined the game");
        callEvent(new PlayerJoinEvent(player, player.getName() + " joined the game"));
    }

    /** Puts the stack in the main hand and fires the event; when it is not cancelled, one item is taken, and the last clears the hand. */
    private void eat(StandInPlayer player, String stack, int amount) {
        String[] parts = stack.split(":");
        Material material = Material.getMaterial(parts[0].toUpperCase(Locale.ENGLISH));
        if (material == null) {
            throw new IllegalArgumentException("unknown material " + parts[0]);
        }
        ItemStack item = new ItemStack(material, amount, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
        player.setItemInMainHand(item);
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, item.clone());
        callEvent(event);
        ItemStack hand = player.getItemInMainHand();
        if (!event.isCancelled()) {
            // Only the amount changes; a server would also apply the food itself, such as hunger
            // and any effects it gives.
            hand.setAmount(hand.getAmount() - 1);
            if (hand.getAmount() == 0) {
                player.setItemInMainHand(hand = null);
            }
        }
        StringBuilder effects = new StringBuilder();
        for (PotionEffect effect : player.getActivePotionEffects()) {
            effects.append(' ').append(effect.getType().getName()).append(' ').append(effect.getDuration() / 20)
                    .append("s level ").append(effect.getAmplifier() + 1);
        }
        out.println("[" + player.getName() + "] hand: " + (hand != null ? hand.getType() + " x" + hand.getAmount() : "empty")
                + ", health: " + player.getHealth() + "/" + player.getMaxHealth() + ", effects:" + effects);
    }

    /** A command line (the console's, or a player's that starts with /) fires TabCompleteEvent, chat PlayerChatTabCompleteEvent. */
    private void tab(String name, String text) {
        if (name.equals("console") || text.startsWith("/")) {
            // The list starts empty; Bukkit fills it with its own completions before firing the
            // event.
            TabCompleteEvent event = new TabCompleteEvent(name.equals("console") ? console : player(name), text, new ArrayList<>());
            callEvent(event);
            out.println("completions: " + event.getCompletions());
        } else {
            PlayerChatTabCompleteEvent event = new PlayerChatTabCompleteEvent(player(name), text, new ArrayList<>());
            callEvent(event);
            out.println("completions: " + event.getTabCompletions());
        }
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // A leading slash is dropped here, while Bukkit's dispatchCommand takes the line without
        // one.
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ENGLISH));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace(out);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    /** Calls the @EventHandler methods that take this event, in the order they were registered. */
    @Override
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException e) {
                    out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getClass().getName());
                    e.getCause().printStackTrace(out);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Bukkit also registers the listener's own non-public
        // @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        // The plug-in is ignored here; Bukkit refuses tasks of a disabled plug-in.
        tasks.computeIfAbsent(currentTick + Math.max(0, delay), tick -> new ArrayList<>()).add(task);
        return ++taskCount;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return scheduleSyncDelayedTask(plugin, task, 0);
    }

    @Override
    public String getVersion() {
        return "StandIn (MC: 1.15.2)";
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // No size check here; Bukkit rejects a size that is not a multiple of nine.
        return new Inventory() {
            @Override
            public String toString() {
                return "\"" + title + "\" (" + size + " slots)";
            }
        };
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ENGLISH));
    }
}
