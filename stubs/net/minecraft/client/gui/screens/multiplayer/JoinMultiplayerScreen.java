// Stand-in for the game's server list, with its buttons and no servers.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    private final Screen lastScreen;

    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.literal("Play Multiplayer"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        // Stacked in one column here; the game lays these out in rows below the list.
        addStackedButtons(lastScreen, "Join Server", "Direct Connection", "Add Server", "Edit", "Delete", "Refresh",
                "Back");
    }
}
