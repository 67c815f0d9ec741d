// Stand-in for the game's font: every character advances 6 px and stands 8 px tall.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(Component text) {
        // The game's font gives each glyph its own width.
        return text.getString().length() * 6;
    }
}
