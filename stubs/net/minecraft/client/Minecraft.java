// Stand-in for the game client: the window size, the current screen, the font and the resources.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public Screen screen;
    private final ResourceManager resourceManager = new ResourceManager();
    private int width;
    private int height;
    private boolean running = true;

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Posts the opening event, as the loader does, then lays out the screen it settles on. */
    public void setScreen(Screen screen) {
        ScreenEvent.Opening event = new ScreenEvent.Opening(this.screen, screen);
        NeoForge.EVENT_BUS.post(event);
        // A null screen stays null here, whereas the game opens its title screen when no world is
        // loaded.
        this.screen = event.getNewScreen();
        if (this.screen != null) {
            this.screen.init(this, width, height);
        }
    }

    /** The window is resized: the current screen is laid out again. */
    public void resizeDisplay(int width, int height) {
        this.width = width;
        this.height = height;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }
}
