// Stand-in for the game's options screen, with its buttons and no settings behind them.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    private final Screen lastScreen;

    /**
     * The options argument is dropped here, unlike the game's screen, which keeps it.
     */
    public OptionsScreen(Screen lastScreen, Options options) {
        super(Component.literal("Options"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        addStackedButtons(lastScreen, "FOV: 70", "Online...", "Skin Customization...", "Music & Sounds...",
                "Video Settings...", "Controls...", "Language...", "Chat Settings...", "Resource Packs...",
                "Accessibility Settings...", "Telemetry Data...", "Credits & Attribution...", "Done");
    }
}
