// Stand-in for the game's screen: a title, a size and a list of widgets that it renders.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    public int width;
    public int height;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /** Sets the size and lays the screen out again from no widgets. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    public List<GuiEventListener> children() {
        return children;
    }

    /**
     * Only the children list is kept here; the game also adds the widget to its renderables.
     */
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    /** Stacks plain buttons down the middle; Back and Done return to the given screen. */
    protected void addStackedButtons(Screen parent, String... labels) {
        for (int index = 0; index < labels.length; index++) {
            boolean back = labels[index].equals("Back") || labels[index].equals("Done");
            addRenderableWidget(Button.builder(Component.literal(labels[index]), button -> {
                if (back) {
                    minecraft.setScreen(parent);
                }
            }).bounds(width / 2 - 100, 24 + index * 24, 200, 20).build());
        }
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        for (GuiEventListener child : children) {
            ((AbstractWidget)child).render(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** The game's own menu background, here a plain dark fill. */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0xFF101010);
    }
}
