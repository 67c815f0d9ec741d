// Stand-in for the game's own title screen, which the game opens at launch.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    /**
     * Adds no buttons here, unlike the game's title screen.
     */
    public TitleScreen() {
        super(Component.literal("Title"));
    }
}
