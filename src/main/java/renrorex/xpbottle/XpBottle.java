/*
 * Starts the plugin and holds the static state and helpers that the command and listener classes
 * share. onEnable registers the listeners, writes the default config and wires the xpbottle
 * command to MainCMD. It then reads econ.enable, and only when that is true looks up a Vault
 * economy provider, disabling the plugin if none is found. The static fields (plugin instance,
 * economy, auto-bottle player names, sound helper, economy flag) are filled in onEnable and read
 * from elsewhere. The other static methods color-translate and send messages, take one held item,
 * or build named items.
 */
package renrorex.xpbottle;

import renrorex.xpbottle.commands.MainCMD;
import renrorex.xpbottle.events.ChangeXP;
import renrorex.xpbottle.events.Interact;
import renrorex.xpbottle.fields.LangYML;
import renrorex.xpbottle.msg.Messages;
import renrorex.xpbottle.utils.Sounds;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class XpBottle extends JavaPlugin implements Listener{

    public static Plugin instance;
    public static Economy econ = null;
    public static List<String> players = new ArrayList<String>();
    public static Sounds sounds;
    public static boolean isEcon;

    public void onEnable(){

        // Assigned first because Events() registers both listeners under this static reference.
        instance = this;
        
        Bukkit.getPluginManager().registerEvents(this, this);

        LangYML.getLang().options().copyDefaults(true);
           
        replaceConsole(Bukkit.getConsoleSender(), Messages.loadingEvents);
        Events();
        replaceConsole(Bukkit.getConsoleSender(), Messages.loadEvents);
        loadConfiguration();
        replaceConsole(Bukkit.getConsoleSender(), Messages.loadConfig);
        replaceConsole(Bukkit.getConsoleSender(), Messages.loadingCommands);
        getCommand("xpbottle").setExecutor(new MainCMD());
        replaceConsole(Bukkit.getConsoleSender(), Messages.loadCommands);
        // Read after loadConfiguration so the default config.yml is already written; MainCMD reads
        // this flag to decide whether bottle lore shows a money line.
        isEcon = getConfig().getBoolean("econ.enable");
        sounds = new Sounds(this);
        if (isEcon)
            vault();
        
        // Starts each enable with an empty auto-bottle name list.
        if (!players.isEmpty())
            players.clear();
        
    }

    public void onDisable(){}

    private void Events() {
        Bukkit.getPluginManager().registerEvents(new Interact(this), instance);
        Bukkit.getPluginManager().registerEvents(new ChangeXP(this), instance);
    }

    private void vault() {
        // The warning formats the plugin name into the message through %s; without a provider the
        // plugin disables itself.
        if (!setupEconomy() ) {
            getLogger().warning(String.format(Messages.notvaultDependency, getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
        } else
            // Muestra el mensaje si encuentra Vault
            replaceConsole(Bukkit.getConsoleSender(), Messages.vaultDependency);
    }

    private boolean setupEconomy() {

        // Succeeds only when the Vault plugin is loaded, an Economy service is registered and its
        // provider is non-null; on success econ holds that provider.
        if (getServer().getPluginManager().getPlugin("Vault") == null)
            return false;
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null)
            return false;
        econ = rsp.getProvider();
        return econ != null;
    }

    public static void removeOneItem(Player player) {
        // Takes one item from the held stack: a stack of 3 becomes 2, while a stack of 1 is
        // replaced by air so the hand is emptied.
        if (player.getItemInHand().getAmount() > 1)
            player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
        else 
            player.getInventory().setItemInHand(new ItemStack(Material.AIR));
    }

    private static ItemStack nameItem(ItemStack item, String name) {
        // Sets the display name on the given stack's meta and returns that same stack rather than
        // a new one.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    public static void replaceConsole(ConsoleCommandSender console, String message) {
        // '&' codes become section-sign color codes before sending, so "&6Hi" arrives as gold
        // text; the two methods below do the same for players and any sender.
        String msg = ChatColor.translateAlternateColorCodes('&', message);
        console.sendMessage(msg);
    }

    public static void replacePlayer(Player p, String message){
        String msg = ChatColor.translateAlternateColorCodes('&', message);
        p.sendMessage(msg);
    }

    public static void replaceSender(CommandSender sender, String message) {
        String msg = ChatColor.translateAlternateColorCodes('&', message);
        sender.sendMessage(msg);
    }

    public void loadConfiguration() {
        saveDefaultConfig();
    }

    /**
     * Builds a fresh single-item stack of the material and names it.
     */
    public static ItemStack nameItem(Material item, String name) {
        return nameItem(new ItemStack(item), name);
    }

}
