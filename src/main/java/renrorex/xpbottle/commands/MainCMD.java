/*
 * Runs the xpbottle command, which turns a player's experience levels into a named experience
 * bottle or toggles auto-bottling. Only players with the command permission get past the first
 * checks. One argument, "all" or a positive whole number, removes that many levels and gives a
 * bottle whose lore records the levels, the money value when economy mode is on, and the owner.
 * Two arguments, "auto on" or "auto off", need a second permission and add or remove the player's
 * name in XpBottle.players. Any other argument shape prints the help lines.
 */
package renrorex.xpbottle.commands;

import renrorex.xpbottle.XpBottle;
import renrorex.xpbottle.methods.Methods;
import renrorex.xpbottle.msg.Messages;
import renrorex.xpbottle.msg.TitleMessages;
import renrorex.xpbottle.perms.Permissions;
import renrorex.xpbottle.utils.Effects;
import renrorex.xpbottle.utils.Title;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainCMD implements CommandExecutor{

    /**
     * Built once when the executor is created, with the name read from Messages at that moment;
     * every conversion rewrites this same stack's meta before handing it to the inventory.
     */
    ItemStack bottle = XpBottle.nameItem(Material.EXP_BOTTLE, Messages.name);

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The label is the alias typed, so any alias other than xpbottle falls through to the
        // final return false.
        if (label.equalsIgnoreCase("xpbottle")) {
            if (!(sender instanceof Player)) {
                XpBottle.replaceSender(sender, Messages.notConsole);
                return false;
            }
            Player p = (Player) sender;
            if (!Permissions.USE_COMMAND(p)) {
                XpBottle.replaceSender(sender, Messages.notPermission);
                return false;
            }
            // Zero arguments or three or more show the help, so the branches below only see one or
            // two arguments.
            if (args.length < 1 || args.length >= 3) {
                for (String s : Messages.helpMessage)
                    XpBottle.replacePlayer(p, s);
                return false;
            }
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("all")) {
                    // "all" takes every current level; a player at level 0 gets the zeroAmount
                    // message instead of an empty bottle.
                    int amount = p.getLevel();
                    if (!(amount == 0)){
                        // Levels are removed before the bottle is built, so the bottle records the
                        // amount read just above.
                        p.setLevel(0);
                        ItemMeta meta = bottle.getItemMeta();
                        meta.setDisplayName(Messages.name);
                        ArrayList<String> lore = new ArrayList<String>();
                        if (XpBottle.isEcon) {
                            // The product is computed in int and then widened, so 30 levels at an
                            // econ.value of 5 gives 150 and shows as "150.0" in the lore.
                            double money = amount * XpBottle.instance.getConfig().getInt("econ.value");
                            // The lore gets four lines with economy on (levels, money, owner, use)
                            // and three without (levels, owner, use).
                            lore.add(0, ChatColor.translateAlternateColorCodes('&', "&6Levels: &e" + Integer.toString(amount)));
                            lore.add(1, ChatColor.translateAlternateColorCodes('&', "&6Money: &e" + money));
                            lore.add(2, ChatColor.translateAlternateColorCodes('&', "&6Owner: &e" + p.getName()));
                            lore.add(3, ChatColor.translateAlternateColorCodes('&', "&6Use: &aRigth click / Left click"));
                        } else {
                            lore.add(0, ChatColor.translateAlternateColorCodes('&', "&6Levels: &e" + Integer.toString(amount)));
                            lore.add(1, ChatColor.translateAlternateColorCodes('&', "&6Owner: &e" + p.getName()));
                            lore.add(2, ChatColor.translateAlternateColorCodes('&', "&6Use: &aLeft click"));
                        }
                            meta.setLore(lore);
                            bottle.setItemMeta(meta);
                            // addItem returns the stacks that did not fit, and each is dropped at
                            // the player's feet so a full inventory still yields the bottle.
                            for (ItemStack rest : p.getInventory().addItem(bottle).values())
                                p.getWorld().dropItem(p.getLocation(), rest);
                            if (Messages.isMessages)
                                XpBottle.replacePlayer(p, Messages.bottleCreated.replace("%amount%", amount+""));
                            if (TitleMessages.isTitle) {
                                String title = TitleMessages.titleNewBottle.replace("%amount%", amount+"");
                                String subtitle = TitleMessages.subtitleNewBottle.replace("%amount%", amount+"");
                                try {
                                    // Any reflection failure from Title is only printed, and the
                                    // command still reports success.
                                    Title.sendTitle(p, title, subtitle, 1, 3, 2);
                                } catch (InstantiationException | IllegalAccessException
                                        | IllegalArgumentException | InvocationTargetException
                                        | NoSuchMethodException | SecurityException
                                        | ClassNotFoundException | NoSuchFieldException e) {
                                    e.printStackTrace();
                                }
                            }
                            // This "all" path plays the sound but, unlike the numeric path below,
                            // sends no effect.
                            if (XpBottle.sounds.isSounds)
                                XpBottle.sounds.sendNewBottle(p);
                            return true;
                    } else {
                        XpBottle.replacePlayer(p, Messages.zeroAmount);
                        return false;
                    }   
                } else if (Methods.isInteger(args[0])) {
                    int amount = Integer.parseInt(args[0]);
                    // Zero or negative amounts are rejected with the same zeroAmount message used
                    // for an empty "all".
                    if (!(amount <= 0)){
                        // The player needs at least the requested levels: at level 10, asking for
                        // 4 leaves level 6 and gives a 4-level bottle, while asking for 12 gets
                        // notEnought.
                        if (!(p.getLevel()<amount)) {
                            int level = p.getLevel();
                            level=level-amount;
                            p.setLevel(level);
                            ItemMeta meta = bottle.getItemMeta();
                            meta.setDisplayName(Messages.name);
                            ArrayList<String> lore = new ArrayList<String>();
                            if (XpBottle.isEcon) {
                                // Same money rule as the "all" branch: requested levels times the
                                // integer econ.value.
                                double money = amount * XpBottle.instance.getConfig().getInt("econ.value");
                                lore.add(0, ChatColor.translateAlternateColorCodes('&', "&6Levels: &e" + Integer.toString(amount)));
                                lore.add(1, ChatColor.translateAlternateColorCodes('&', "&6Money: &e" + money));
                                lore.add(2, ChatColor.translateAlternateColorCodes('&', "&6Owner: &e" + p.getName()));
                                lore.add(3, ChatColor.translateAlternateColorCodes('&', "&6Use: &aRigth click / Left click"));
                            } else {
                                lore.add(0, ChatColor.translateAlternateColorCodes('&', "&6Levels: &e" + Integer.toString(amount)));
                                lore.add(1, ChatColor.translateAlternateColorCodes('&', "&6Owner: &e" + p.getName()));
                                lore.add(2, ChatColor.translateAlternateColorCodes('&', "&6Use: &aLeft click"));
                            }
                            meta.setLore(lore);
                            bottle.setItemMeta(meta);
                            // Leftover stacks from a full inventory are dropped at the player's
                            // location, as in the "all" branch.
                            for (ItemStack rest : p.getInventory().addItem(bottle).values())
                                p.getWorld().dropItem(p.getLocation(), rest);
                            if (Messages.isMessages)
                                XpBottle.replacePlayer(p, Messages.bottleCreated.replace("%amount%", amount+""));
                            if (XpBottle.sounds.isSounds)
                                XpBottle.sounds.sendNewBottle(p);
                            // The effect is sent only when Effects.isEffects is set.
                            if (Effects.isEffects)
                                Effects.sendEffect(p);
                            if (TitleMessages.isTitle) {
                                String title = TitleMessages.titleNewBottle.replace("%amount%", amount + "");
                                String subtitle = TitleMessages.subtitleNewBottle.replace("%amount%", amount + "");
                                try {
                                    Title.sendTitle(p, title, subtitle, 1, 3, 2);
                                } catch (InstantiationException | IllegalAccessException
                                        | IllegalArgumentException | InvocationTargetException
                                        | NoSuchMethodException | SecurityException
                                        | ClassNotFoundException | NoSuchFieldException e) {
                                    e.printStackTrace();
                                }
                            }
                            return true;
                        } else {
                            XpBottle.replacePlayer(p, Messages.notEnought);
                            return false;
                        }
                    } else {
                        XpBottle.replacePlayer(p, Messages.zeroAmount);
                        return false;
                    }
                } else {
                    for (String s : Messages.helpMessage)
                        XpBottle.replacePlayer(p, s);
                    return false;
                }
            }  else if (args.length == 2) {
                // Auto mode needs USE_AUTO on top of the USE_COMMAND check already passed.
                if (args[0].equalsIgnoreCase("auto")) {
                    if (Permissions.USE_AUTO(p)) {
                        if (args[1].equalsIgnoreCase("on")) {
                            // Players are tracked by name, and the contains check keeps each name
                            // in the list at most once.
                            if (!XpBottle.players.contains(p.getName())) {
                                XpBottle.players.add(p.getName());
                                XpBottle.replacePlayer(p, Messages.autobottleOn);
                            } else
                                XpBottle.replacePlayer(p, Messages.autobottleAlreadyEnable);
                            return true;
                        } else if (args[1].equalsIgnoreCase("off")) {
                            // Turning off removes the name only when present; otherwise the
                            // already-disabled message is sent.
                            if (XpBottle.players.contains(p.getName())) {
                                XpBottle.players.remove(p.getName());
                                XpBottle.replacePlayer(p, Messages.autobottleOff);
                            } else
                                XpBottle.replacePlayer(p, Messages.autobottleAlreadyDisable);
                            return true;
                        } else {
                            // A second argument other than on or off, in any letter case, shows
                            // the help.
                            for (String s : Messages.helpMessage) {
                                XpBottle.replacePlayer(p, s);
                            }
                            return false;
                        }
                    } else {
                        XpBottle.replacePlayer(p, Messages.notPermission);
                        return false;
                    }
                } else {
                    // Two arguments whose first is not "auto" show the help.
                    for (String s : Messages.helpMessage)
                        XpBottle.replacePlayer(p, s);
                    return false;
                }
            } else {
                for (String s : Messages.helpMessage)
                    XpBottle.replacePlayer(p, s);
                return false;
            }
        }
        return false;  
    }

}
