// Stand-in for the game's widget: bounds, a message, visibility and hover; it draws nothing itself.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    public boolean visible = true;
    public boolean active = true;
    private int x;
    private int y;
    private int width;
    private final int height;
    private final Component message;
    private float alpha = 1.0F;
    private boolean hovered;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Records whether the mouse is over the widget. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only the hover state is recorded; the game's widget also draws itself here.
        hovered = visible && isMouseOver(mouseX, mouseY);
    }

    /** Presses the widget when it is visible, active and under the point. */
    public boolean mouseClicked(double mouseX, double mouseY) {
        if (!visible || !active || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Focus is not tracked here, unlike the game, where keyboard focus also counts.
     */
    public boolean isHoveredOrFocused() {
        return hovered;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public Component getMessage() {
        return message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
