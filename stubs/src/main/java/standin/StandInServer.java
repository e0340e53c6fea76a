// Stand-in of the host, a Minecraft server with Vault and an economy plug-in, reduced to what EventsPlus
// needs: it loads one plug-in jar, gives it one world, players, signs and an in-memory economy, and reads
// a line of input at a time. Not a game server. Start, in the folder the server is to use:
//   java -jar stubs/target/server.jar target/EventsPlus.jar
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager {
	private final File folder;
	private final PrintStream out;
	private final World world = () -> "world";
	private final Sender console = new Sender("CONSOLE");
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final Map<String, SignBlock> blocks = new HashMap<>();
	private final List<Plugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final Economy economy = new StandInEconomy();

	private record Handler(Listener listener, Method method) {
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File("").getAbsoluteFile(), out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.handle(line);
		}
		server.stop();
	}

	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		plugins.add(() -> new PluginDescriptionFile("Vault", "stand-in"));
	}

	/** Loads the plug-in from a jar or class folder holding plugin.yml, registers and enables it. */
	public void load(File jar) throws Exception {
		Bukkit.setServer(this);
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		PluginDescriptionFile description = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		File dataFolder = new File(folder, "plugins/" + description.getName());
		dataFolder.mkdirs();
		plugin.init(this, description, dataFolder);
		plugins.add(plugin);
		if (yml.get("commands") instanceof Map<?, ?> declared) {
			declared.keySet().forEach(name -> commands.put(name.toString().toLowerCase(), plugin));
		}
		plugin.onEnable();
	}

	public void stop() {
		for (Plugin plugin : plugins) {
			if (plugin instanceof JavaPlugin javaPlugin) {
				javaPlugin.onDisable();
			}
		}
	}

	/** One line of input: "op NAME", "NAME /command args", "NAME tp|sign|click X Y Z [L1|L2|L3|L4]". */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+", 2);
		if (words.length < 2) {
			return;
		}
		try {
			if (words[0].equals("op")) {
				player(words[1]).op = true;
			} else if (words[1].startsWith("/")) {
				String[] parts = words[1].substring(1).split("\\s+");
				CommandSender sender = words[0].equals("console") ? console : player(words[0]);
				JavaPlugin plugin = commands.get(parts[0].toLowerCase());
				if (plugin == null) {
					sender.sendMessage("Unknown command");
				} else {
					plugin.onCommand(sender, new Command(parts[0]), parts[0], Arrays.copyOfRange(parts, 1, parts.length));
				}
			} else {
				playerAction(player(words[0]), words[1].split("\\s+", 5));
			}
		} catch (RuntimeException e) {
			out.println("error: " + e);
		}
	}

	private void playerAction(StandInPlayer player, String[] parts) {
		double x = Double.parseDouble(parts[1]), y = Double.parseDouble(parts[2]), z = Double.parseDouble(parts[3]);
		String key = (int) Math.floor(x) + " " + (int) Math.floor(y) + " " + (int) Math.floor(z);
		if (parts[0].equals("tp")) {
			player.teleport(new Location(world, x, y, z));
		} else if (parts[0].equals("sign")) {
			SignBlock sign = new SignBlock();
			String[] written = (parts.length > 4 ? parts[4] : "").split("\\|", 4);
			System.arraycopy(written, 0, sign.lines, 0, written.length);
			blocks.put(key, sign);
			fire(new SignChangeEvent(sign, player, sign.lines));
		} else if (parts[0].equals("click") && blocks.containsKey(key)) {
			fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blocks.get(key)));
		}
	}

	private StandInPlayer player(String name) {
		return players.computeIfAbsent(name, StandInPlayer::new);
	}

	private void fire(Object event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public String getVersion() {
		return "stand-in";
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public void broadcastMessage(String message) {
		out.println("broadcast: " + message);
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Unlike a Bukkit server, this prints the command instead of running it, and returns true
		// for any command.
		out.println("console runs: " + commandLine);
		return true;
	}

	@Override
	public CommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) {
			if (plugin.getDescription().getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	@Override
	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// getMethods finds only public handlers; Bukkit also registers the listener's non-public
		// ones.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<>((T) economy) : null;
	}

	private class Sender implements CommandSender {
		private final String name;

		Sender(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			out.println("to " + name + ": " + message);
		}

		@Override
		public String getName() {
			return name;
		}

		/** The console is an op; a player is one after "op NAME". */
		@Override
		public boolean isOp() {
			return true;
		}
	}

	private class StandInPlayer extends Sender implements Player {
		private boolean op;
		private Location location = new Location(world, 0, 64, 0);

		StandInPlayer(String name) {
			super(name);
		}

		@Override
		public boolean isOp() {
			return op;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public boolean teleport(Location to) {
			location = to;
			// Bukkit's teleport prints nothing; this line lets the output show where the player
			// went.
			out.println(getName() + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
			return true;
		}

		@Override
		public Player getPlayer() {
			return this;
		}
	}

	private static class SignBlock implements Block, Sign {
		private final String[] lines = { "", "", "", "" };

		@Override
		public Material getType() {
			// Every sign here reports SIGN_POST, never WALL_SIGN.
			return Material.SIGN_POST;
		}

		@Override
		public BlockState getState() {
			return this;
		}

		@Override
		public String getLine(int index) {
			return lines[index];
		}
	}

	/** Vault's economy as the host's economy plug-in gives it: balances in memory, starting at 0. */
	private static class StandInEconomy implements Economy {
		private final Map<String, Double> balances = new HashMap<>();

		@Override
		public EconomyResponse withdrawPlayer(String playerName, double amount) {
			double balance = balances.getOrDefault(playerName, 0.0);
			if (balance < amount) {
				return new EconomyResponse(amount, balance, false, "Insufficient funds: " + format(balance) + " of " + format(amount));
			}
			balances.put(playerName, balance - amount);
			return new EconomyResponse(amount, balance - amount, true, null);
		}

		@Override
		public EconomyResponse depositPlayer(String playerName, double amount) {
			return new EconomyResponse(amount, balances.merge(playerName, amount, Double::sum), true, null);
		}

		@Override
		public String format(double amount) {
			return String.format(Locale.ROOT, "%.2f", amount);
		}
	}
}
