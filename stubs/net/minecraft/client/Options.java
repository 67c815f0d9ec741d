// Stand-in for the game's options; the mod only hands it on.
package net.minecraft.client;

/**
 * Holds no settings here, unlike the game's options.
 */
public class Options {
}
