// Stand-in for the game's world list, with its buttons and no worlds.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    private final Screen lastScreen;

    public SelectWorldScreen(Screen lastScreen) {
        super(Component.literal("Select World"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        // Stacked in one column here; the game lays these out in rows below the list.
        addStackedButtons(lastScreen, "Play Selected World", "Create New World", "Edit", "Delete", "Re-Create", "Back");
    }
}
