/*
 * Replaces the game's title menu and four of the screens it opens with reskinned versions that
 * share one animated backdrop and one set of drawing helpers. A listener on the game event bus
 * catches each vanilla screen by exact class as it is about to open and swaps in the matching
 * subclass defined here. Each replacement checks in init whether every backdrop frame texture
 * exists. Each frame it then draws the cropped looping backdrop and a tinted atmosphere layer, and
 * after the vanilla widgets its own button skin and chrome. The title screen builds invisible
 * buttons and paints their labels itself, with a staggered entrance, a pixel-drawn name and a
 * footer. All animation timing comes from the wall clock in milliseconds.
 */
package com.zalnelia.menu;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.ModListScreen;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "azerionmenu", dist = Dist.CLIENT)
public final class ZalneliaMenuMod {
    /**
     * Must equal the value in the Mod annotation; it is also the namespace the backdrop frame
     * textures are looked up under.
     */
    public static final String MOD_ID = "azerionmenu";
    public static final String VERSION = "2.0.0-preview7";

    /**
     * Read once when the class loads: a JVM property named zalnelia.server overrides the built-in
     * default, and connectZalnelia parses this string as host and optional port.
     */
    public static final String SERVER_ADDRESS = System.getProperty("zalnelia.server", "203.0.113.10:25570");

    // Colour palette (ARGB).
    private static final int PANEL = 0x74100E0C;
    private static final int PANEL_INNER = 0x242A2118;
    private static final int FRAME_DARK = 0xA1261C14;
    private static final int FRAME = 0x966B5336;
    private static final int FRAME_FAINT = 0x4C8A714F;
    private static final int PARCHMENT = 0xFFE9E1CD;
    private static final int PARCHMENT_SOFT = 0xFFD2C7B0;
    private static final int MUTED = 0xFFAA9F8A;
    private static final int MUTED_DARK = 0xFF756B5C;
    private static final int GOLD = 0xFFD1AE67;
    private static final int GOLD_BRIGHT = 0xFFF0D89A;
    private static final int SILVER = 0xFFC9C6BE;
    private static final int BRONZE = 0xFFB47B4D;
    private static final int TEAL = 0xFF668C81;
    private static final int TEAL_BRIGHT = 0xFF8AB6A8;
    private static final int BUTTON_GLASS = 0xA8100E0C;
    private static final int BUTTON_GLASS_HOVER = 0xC02A2118;
    private static final int BUTTON_ROOT = 0xFF15110D;
    private static final int BUTTON_ROOT_HOVER = 0xFF2A2118;
    private static final int BORDER = 0xFF6B5336;
    private static final int BORDER_HOVER = 0xFFD1AE67;

    /**
     * 144 frames played at 24 per second make a loop of exactly 6 seconds; renderCinematic wraps
     * its frame index modulo this count.
     */
    private static final int FRAME_COUNT = 144;
    private static final int CINEMATIC_FPS = 24;
    /**
     * Built during class initialization, before any screen exists. Only the locations are created
     * here; allFramesAvailable checks whether they resolve.
     */
    private static final ResourceLocation[] CINEMATIC = cinematicFrames();

    /**
     * Registers on the NeoForge game bus, where ScreenEvent.Opening is posted each time a screen
     * is about to be shown.
     */
    public ZalneliaMenuMod(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onScreenOpening);
    }

    /**
     * Setting a new screen on the event makes the game show that instance instead of the requested
     * one. A null target means the current screen is closing with nothing to follow, so nothing is
     * replaced.
     */
    private void onScreenOpening(ScreenEvent.Opening event) {
        Screen target = event.getNewScreen();
        Screen current = event.getCurrentScreen();
        if (target == null) {
            return;
        }
        // Exact class comparison, so subclasses, including the Zalnelia screens themselves, are not
        // caught again and replaced in a loop.
        if (target.getClass() == TitleScreen.class) {
            event.setNewScreen(new ZalneliaTitleScreen());
        } else if (target.getClass() == SelectWorldScreen.class) {
            // Each replaced sub-screen gets a fresh custom title screen as its parent, not the
            // screen that actually opened it, so leaving it returns to the custom menu.
            event.setNewScreen(new ZalneliaSelectWorldScreen(new ZalneliaTitleScreen()));
        } else if (target.getClass() == JoinMultiplayerScreen.class) {
            event.setNewScreen(new ZalneliaMultiplayerScreen(new ZalneliaTitleScreen()));
        } else if (target.getClass() == ModListScreen.class) {
            event.setNewScreen(new ZalneliaModsScreen(new ZalneliaTitleScreen()));
        } else if (target.getClass() == OptionsScreen.class
                && (current == null || current.getClass() == TitleScreen.class)) {
            // Only options opened from the title menu are replaced; other callers keep the vanilla screen.
            event.setNewScreen(new ZalneliaOptionsScreen(new ZalneliaTitleScreen(), Minecraft.getInstance().options));
        }
    }

    /**
     * Vanilla world selection with the shared backdrop at frame offset 0 and the common button
     * skin painted over its widgets.
     */
    public static final class ZalneliaSelectWorldScreen extends SelectWorldScreen {
        private boolean cinematicAvailable;

        public ZalneliaSelectWorldScreen(Screen previous) {
            super(previous);
        }

        @Override
        public void init() {
            super.init();
            // Checked on every init, so the current resource set decides each time between the
            // animated backdrop and a flat fill.
            cinematicAvailable = allFramesAvailable();
            // Runs after super.init, so the vanilla widgets are already in place when it is
            // applied.
            LayoutPatch.apply(this);
        }

        @Override
        public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // One timestamp feeds both layers, so their animations stay in step within a frame.
            long now = System.currentTimeMillis();
            renderCinematic(graphics, width, height, partialTick, now, cinematicAvailable, 0, this);
            renderAtmosphere(graphics, width, height, now, false);
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The skin and section label are drawn after the vanilla render so they sit on top of
            // its buttons.
            super.render(graphics, mouseX, mouseY, partialTick);
            long now = System.currentTimeMillis();
            renderSkinnedButtons(this, graphics, now);
            renderSectionChrome(graphics, width, height, "SINGLEPLAYER", now);
        }
    }

    /**
     * Same pattern as the world selection screen. A seed of 36 frames, 1.5 s at 24 fps, shows a
     * different point of the loop than the other screens at the same instant.
     */
    public static final class ZalneliaMultiplayerScreen extends JoinMultiplayerScreen {
        private boolean cinematicAvailable;

        public ZalneliaMultiplayerScreen(Screen previous) {
            super(previous);
        }

        @Override
        public void init() {
            super.init();
            cinematicAvailable = allFramesAvailable();
            LayoutPatch.apply(this);
        }

        @Override
        public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            long now = System.currentTimeMillis();
            renderCinematic(graphics, width, height, partialTick, now, cinematicAvailable, 36, this);
            renderAtmosphere(graphics, width, height, now, false);
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.render(graphics, mouseX, mouseY, partialTick);
            long now = System.currentTimeMillis();
            renderSkinnedButtons(this, graphics, now);
            renderSectionChrome(graphics, width, height, "MULTIPLAYER", now);
        }
    }

    /** Options as opened from the title menu. */
    public static final class ZalneliaOptionsScreen extends OptionsScreen {
        private boolean cinematicAvailable;

        public ZalneliaOptionsScreen(Screen previous, Options options) {
            super(previous, options);
        }

        @Override
        public void init() {
            super.init();
            cinematicAvailable = allFramesAvailable();
            LayoutPatch.apply(this);
        }

        @Override
        public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            long now = System.currentTimeMillis();
            // Seed 72 puts this screen half a loop, 3 s, away from the title and world screens.
            renderCinematic(graphics, width, height, partialTick, now, cinematicAvailable, 72, this);
            renderAtmosphere(graphics, width, height, now, false);
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.render(graphics, mouseX, mouseY, partialTick);
            long now = System.currentTimeMillis();
            renderSkinnedButtons(this, graphics, now);
            renderSectionChrome(graphics, width, height, "SETTINGS", now);
        }
    }

    /** The mod list with the Zalnelia background and chrome. */
    public static final class ZalneliaModsScreen extends ModListScreen {
        private boolean cinematicAvailable;

        public ZalneliaModsScreen(Screen previous) {
            super(previous);
        }

        @Override
        public void init() {
            super.init();
            cinematicAvailable = allFramesAvailable();
            LayoutPatch.apply(this);
        }

        @Override
        public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            long now = System.currentTimeMillis();
            // Seed 108 is three quarters of the loop, 4.5 s.
            renderCinematic(graphics, width, height, partialTick, now, cinematicAvailable, 108, this);
            renderAtmosphere(graphics, width, height, now, false);
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.render(graphics, mouseX, mouseY, partialTick);
            long now = System.currentTimeMillis();
            renderSkinnedButtons(this, graphics, now);
            renderSectionChrome(graphics, width, height, "MODS", now);
        }
    }

    /**
     * Custom main menu built on plain Screen. The buttons are real widgets, so input and focus
     * work as usual, but they are fully transparent; renderMainButtons draws their visible form
     * from the MenuLabel records.
     */
    public static final class ZalneliaTitleScreen extends Screen {
        /**
         * Start of the entrance animation. It is a final field set once per instance, so a re-init
         * on resize does not replay the entrance.
         */
        private final long openedAt = System.currentTimeMillis();
        private boolean cinematicAvailable;

        public ZalneliaTitleScreen() {
            super(Component.literal("Zalnelia"));
        }

        @Override
        protected void init() {
            // init runs again after a resize clears the widgets, so both label arrays are emptied
            // first; otherwise addMainButton would append to the old labels and point them at
            // removed buttons.
            mainLabels = new MenuLabel[0];
            quitLabels = new MenuLabel[0];
            cinematicAvailable = ZalneliaMenuMod.allFramesAvailable();

            // At 854×480: width int(192.15)=192 clamps to 184, height int(20.64)=20, spacing
            // max(4, 5)=5, x int(54.66)=54, quitHeight 18, menuHeight 25·5+2+18=145, and firstY
            // int(225.6)=225, since the upper bound max(86, 327) is not reached.
            int buttonWidth = clampInt((int)(width * 0.225F), 126, 184);
            int buttonHeight = clampInt((int)(height * 0.043F), 18, 22);
            int spacing = Math.max(4, buttonHeight / 4);
            int x = clampInt((int)(width * 0.064F), 24, 72);
            int quitHeight = Math.max(16, buttonHeight - 2);
            int menuHeight = (buttonHeight + spacing) * 5 + 2 + quitHeight;
            // On short windows the upper bound can fall below the lower one. At height 200,
            // 200−145−8=47 gives a max of 86, and clampInt then returns the min, 92, so the menu
            // may run past the bottom edge.
            int firstY = clampInt((int)(height * 0.470F), 92, Math.max(86, height - menuHeight - 8));

            addMainButton("ENTER ZALNELIA", x, firstY, buttonWidth, buttonHeight, true,
                    button -> connectZalnelia());
            addMainButton("SINGLEPLAYER", x, firstY + buttonHeight + spacing, buttonWidth, buttonHeight, false,
                    button -> minecraft.setScreen(new ZalneliaSelectWorldScreen(this)));
            addMainButton("MULTIPLAYER", x, firstY + (buttonHeight + spacing) * 2, buttonWidth, buttonHeight, false,
                    button -> minecraft.setScreen(new ZalneliaMultiplayerScreen(this)));
            addMainButton("MODS", x, firstY + (buttonHeight + spacing) * 3, buttonWidth, buttonHeight, false,
                    button -> minecraft.setScreen(new ZalneliaModsScreen(this)));
            addMainButton("SETTINGS", x, firstY + (buttonHeight + spacing) * 4, buttonWidth, buttonHeight, false,
                    button -> minecraft.setScreen(new ZalneliaOptionsScreen(this, minecraft.options)));

            // The quit button is half the main width but at least 58 px, and sits 2 px below the
            // fifth slot. At 854×480 it is 92×18 at y 352.
            Button quit = Button.builder(Component.literal(""), button -> minecraft.stop())
                    .bounds(x, firstY + (buttonHeight + spacing) * 5 + 2, Math.max(58, buttonWidth / 2), quitHeight)
                    .build();
            // Alpha 0 hides the vanilla button art but keeps the widget clickable and focusable.
            quit.setAlpha(0.0F);
            addRenderableWidget(quit);
            // Index 5 follows the five main entries, so quit animates in last.
            quitLabels = new MenuLabel[] { new MenuLabel(quit, Component.literal("QUIT"), false, 5) };
        }

        private MenuLabel[] mainLabels = new MenuLabel[0];
        private MenuLabel[] quitLabels = new MenuLabel[0];

        /**
         * Adds one invisible button and grows mainLabels by copying into an array one longer. Each
         * label's index therefore equals its order of addition, which sets its entrance delay.
         */
        private void addMainButton(String label, int x, int y, int width, int height, boolean primary, Button.OnPress action) {
            Button button = Button.builder(Component.literal(""), action).bounds(x, y, width, height).build();
            button.setAlpha(0.0F);
            addRenderableWidget(button);
            MenuLabel[] next = new MenuLabel[mainLabels.length + 1];
            System.arraycopy(mainLabels, 0, next, 0, mainLabels.length);
            next[next.length - 1] = new MenuLabel(button, Component.literal(label), primary, next.length - 1);
            mainLabels = next;
        }

        /**
         * Parses the configured address and starts a connection with this screen as the parent
         * screen.
         */
        private void connectZalnelia() {
            ServerData server = new ServerData("Zalnelia SMP", SERVER_ADDRESS, ServerData.Type.OTHER);
            ServerAddress address = ServerAddress.parseString(SERVER_ADDRESS);
            ConnectScreen.startConnecting(this, minecraft, address, server, false, null);
        }

        /**
         * The backdrop and atmosphere come first, then the transparent widgets, then the brand,
         * button art and footer on top of them.
         */
        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            long now = System.currentTimeMillis();
            renderCinematic(graphics, width, height, partialTick, now, cinematicAvailable, 0, this);
            renderAtmosphere(graphics, width, height, now, true);
            super.render(graphics, mouseX, mouseY, partialTick);
            renderBrand(graphics, width, height, now);
            renderMainButtons(graphics, now);
            renderMainFooter(graphics, now);
        }

        /**
         * This screen is not covered by the background handling of its subclasses, because it
         * extends Screen directly.
         */
        @Override
        public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // render draws the backdrop itself, so the game's own background would only cover it.
        }

        /**
         * Merges main and quit labels so both go through one drawing loop.
         */
        private void renderMainButtons(GuiGraphics graphics, long now) {
            MenuLabel[] labels = new MenuLabel[mainLabels.length + quitLabels.length];
            System.arraycopy(mainLabels, 0, labels, 0, mainLabels.length);
            System.arraycopy(quitLabels, 0, labels, mainLabels.length, quitLabels.length);
            Font font = minecraft.font;
            for (MenuLabel entry : labels) {
                Button button = entry.button;
                // Each label starts 70 ms after the previous one and takes 400 ms. Label 3 begins
                // at 210 ms and is fully in at 610 ms; at half time, 0.5 eases to 1−0.125=0.875.
                float entrance = easeOut(clamp01((now - openedAt - entry.index * 70L) / 400.0F));
                boolean hovered = button.isHoveredOrFocused();
                int x = button.getX();
                int y = button.getY();
                int width = button.getWidth();
                int height = button.getHeight();
                // The cast truncates toward zero. At entrance 0 the label starts 5 px left, at 0.5
                // it is 2 px left (−2.5 truncated), and it is 0 once entrance exceeds 0.8.
                int lift = (int)((1.0F - entrance) * -5.0F);
                x += lift;
                // The primary entry keeps the highlight border even when not hovered.
                int frame = hovered || entry.primary ? BORDER_HOVER : BORDER;
                int fill = hovered ? BUTTON_GLASS_HOVER : BUTTON_GLASS;
                int alpha = (int)(255.0F * entrance);
                frame = withAlpha(frame, alpha);
                // Scales the fill's own alpha by the entrance rather than replacing it. With a
                // fill alpha of 168 at entrance alpha 127, the result is 168·127/255=83.
                fill = withAlpha(fill, (fill >>> 24) * alpha / 255);
                // The two overlapping frame fills leave each corner pixel empty, giving a 1 px
                // bevelled corner. The inner fill then covers everything but a 1 px border.
                graphics.fill(x + 1, y, x + width - 1, y + height, frame);
                graphics.fill(x, y + 1, x + width, y + height - 1, frame);
                graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
                int accent = entry.primary ? GOLD : FRAME;
                graphics.fill(x + 3, y + 3, x + 4, y + height - 3,
                        withAlpha(hovered ? GOLD_BRIGHT : accent, alpha));
                if (hovered) {
                    graphics.fill(x + 7, y + 2, x + 7 + Math.min(width - 14, 32), y + 3,
                            withAlpha(GOLD, alpha));
                }
                int color = withAlpha(hovered ? GOLD_BRIGHT : PARCHMENT, alpha);
                // Centres the 8 px tall font vertically. A 20 px button puts the text at y+6, and
                // very short buttons keep at least 2 px.
                graphics.drawString(font, entry.label, x + 10, y + Math.max(2, (height - 8) / 2), color, false);
                if (entry.primary) {
                    drawDiamond(graphics, x + width - 11, y + height / 2 - 1, 2, withAlpha(hovered ? GOLD_BRIGHT : GOLD, alpha));
                }
            }
        }

        /**
         * Uses the same left margin as the menu and the brand, and sits 16 to 30 px above the
         * bottom (height/22, clamped).
         */
        private void renderMainFooter(GuiGraphics graphics, long now) {
            int x = clampInt((int)(width * 0.064F), 24, 72);
            int y = height - clampInt(height / 22, 16, 30);
            // The blend swings between 0.24 and 0.44 toward GOLD, with a period of 2π·1100 ms,
            // about 6.9 s.
            int mid = mix(MUTED_DARK, GOLD, 0.34F + 0.10F * (float)Math.sin(now / 1100.0));
            drawOrthodoxCross(graphics, x, y - 2, mid);
            graphics.drawString(minecraft.font, Component.literal("Together We Ascend"), x + 11, y - 2, MUTED, false);
            // The second cross sits 4 px after the text, which itself starts 11 px after the first
            // cross.
            drawOrthodoxCross(graphics, x + 15 + minecraft.font.width(Component.literal("Together We Ascend")), y - 2, mid);
        }
    }

    private static ResourceLocation[] cinematicFrames() {
        ResourceLocation[] frames = new ResourceLocation[FRAME_COUNT];
        // One texture per frame of the 24 fps background loop.
        for (int frame = 0; frame < FRAME_COUNT; frame++) {
            // %03d pads to three digits, so frame 7 becomes frame_007.png.
            frames[frame] = ResourceLocation.fromNamespaceAndPath(MOD_ID, String.format("textures/background/frame_%03d.png", frame));
        }
        return frames;
    }

    /**
     * Returns false at the first location the resource manager cannot find. The animated backdrop
     * is used only when all 144 frames exist, so a partial set never shows missing-texture frames.
     */
    private static boolean allFramesAvailable() {
        Minecraft minecraft = Minecraft.getInstance();
        for (ResourceLocation frame : CINEMATIC) {
            if (minecraft.getResourceManager().getResource(frame).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static void renderCinematic(GuiGraphics graphics, int width, int height, float partialTick, long now,
            boolean available, int seed, Screen backdrop) {
        // Without frames, a solid fill keeps the screen opaque beneath the atmosphere layers.
        if (!available) {
            graphics.fill(0, 0, width, height, 0xFF050909);
            return;
        }

        // Preserve the authored cover crop: never stretch the 16:9 source to a
        // tall/narrow window.
        int frame = (int)((now * CINEMATIC_FPS / 1000L + seed) % FRAME_COUNT);
        // The index is ms·24/1000 plus the seed, modulo 144. At 10,000 ms with seed 36:
        // 240+36=276, 276 mod 144=132.
        ResourceLocation texture = CINEMATIC[frame];
        float screenRatio = width / (float)Math.max(1, height);
        float sourceRatio = 16.0F / 9.0F;
        float textureU = 0.0F;
        float textureV = 0.0F;
        int regionWidth = 1280;
        int regionHeight = 720;
        // The region is a window-shaped crop of the 1280×720 source. At 2560×1080 (ratio 2.37),
        // regionHeight is round(1280/2.37)=540 and textureV is 90. A 1000×1000 window takes
        // regionWidth 720 from textureU 280.
        if (screenRatio > sourceRatio) {
            regionHeight = Math.max(1, Math.round(1280.0F / screenRatio));
            textureV = (720 - regionHeight) / 2.0F;
        } else if (screenRatio < sourceRatio) {
            regionWidth = Math.max(1, Math.round(720.0F * screenRatio));
            textureU = (1280 - regionWidth) / 2.0F;
        }
        // Stretches the chosen region over the whole window. Passing 1280×720 as the texture size
        // keeps the UV values in source pixels.
        graphics.blit(texture, 0, 0, width, height, textureU, textureV, regionWidth, regionHeight, 1280, 720);
    }

    private static void renderAtmosphere(GuiGraphics graphics, int width, int height, long now, boolean title) {
        // The title flag selects the split main-menu layout. Other screens get a uniform wash, a 1
        // px top rule and a 20 px darker band along the bottom.
        if (title) {
            // The menu side is weighted darker; the rest of the backdrop only gets a light wash.
            int divider = clampInt((int)(width * 0.405F), 230, 425);
            graphics.fillGradient(0, 0, divider, height, 0xB0100E0C, 0x682A2118);
            graphics.fillGradient(divider, 0, width, height, 0x100E0B08, 0x2A080706);
            // Pulses between 0.16 and 0.32 toward GOLD with a period of about 11.3 s, and is then
            // drawn at alpha 58.
            int sacredLine = mix(FRAME_FAINT, GOLD, 0.24F + 0.08F * (float)Math.sin(now / 1800.0));
            // The bottom band is height/14 tall, but at least 20 px; at height 480 it is 34 px.
            // Its top edge gets the 1 px pulsing line.
            graphics.fill(0, height - Math.max(20, height / 14), width, height, 0x320B0907);
            graphics.fill(0, height - Math.max(20, height / 14), width, height - Math.max(20, height / 14) + 1,
                    withAlpha(sacredLine, 58));
        } else {
            graphics.fillGradient(0, 0, width, height, 0x5A100E0C, 0x742A2118);
            graphics.fill(0, 0, width, 1, FRAME);
            graphics.fill(0, height - 20, width, height, 0x64080605);
        }
    }

    private static void renderSectionChrome(GuiGraphics graphics, int width, int height, String section, long now) {
        Font font = Minecraft.getInstance().font;
        MutableComponent label = Component.literal("ZALNELIA  /  " + section);
        // right is where the label text starts: the label width plus 18 px in from the right edge.
        // The panel extends 8 px left of it and stops 7 px short of the edge, with a 1 px rule
        // above and below.
        int right = width - font.width(label) - 18;
        int top = 9;
        graphics.fill(right - 8, top - 5, width - 7, top + 13, 0xB0100E0C);
        graphics.fill(right - 8, top - 5, width - 7, top - 4, FRAME);
        graphics.fill(right - 8, top + 12, width - 7, top + 13, FRAME_DARK);
        drawDiamond(graphics, right - 4, top + 3, 2, mix(FRAME, GOLD, 0.42F));
        graphics.drawString(font, label, right + 3, top, PARCHMENT_SOFT, false);

        // The motto sits 13 px above the bottom edge, 12 px in, with a slower and dimmer pulse
        // than the title footer's.
        int y = height - 13;
        drawOrthodoxCross(graphics, 12, y - 3, mix(MUTED_DARK, GOLD, 0.30F + 0.08F * (float)Math.sin(now / 1300.0)));
        graphics.drawString(font, Component.literal("Together We Ascend"), 24, y - 2, MUTED, false);
    }

    /**
     * Walks the screen's children each frame and paints over the visible Buttons in their current
     * positions.
     */
    private static void renderSkinnedButtons(Screen screen, GuiGraphics graphics, long now) {
        Font font = Minecraft.getInstance().font;
        for (GuiEventListener element : screen.children()) {
            // Only visible Button instances are skinned; every other kind of child keeps its
            // vanilla drawing.
            if (!(element instanceof Button button) || !button.visible) {
                continue;
            }
            int x = button.getX();
            int y = button.getY();
            int width = button.getWidth();
            int height = button.getHeight();
            // Buttons with no area are skipped, since there is nothing to draw into.
            if (width <= 0 || height <= 0) {
                continue;
            }
            boolean hovered = button.isHoveredOrFocused();
            boolean active = button.active;
            int frame = hovered && active ? BORDER_HOVER : BORDER;
            int fill = hovered && active ? BUTTON_ROOT_HOVER : BUTTON_ROOT;
            // Disabled buttons always take the dim frame and fill, overriding the hover choice
            // above.
            if (!active) {
                frame = 0xFF3B3025;
                fill = 0xFF100D0A;
            }
            graphics.fill(x + 1, y, x + width - 1, y + height, frame);
            graphics.fill(x, y + 1, x + width, y + height - 1, frame);
            graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
            graphics.fill(x + 3, y + 3, x + 4, y + height - 3,
                    hovered && active ? GOLD_BRIGHT : FRAME);
            if (hovered && active) {
                graphics.fill(x + 6, y + 2, x + 6 + Math.min(width - 10, 28), y + 3, GOLD);
            }
            Component label = button.getMessage();
            // Centres the label, but keeps it at least 5 px from the left edge when the label is
            // within 10 px of the button width.
            int labelX = x + Math.max(5, (width - font.width(label)) / 2);
            int labelY = y + Math.max(2, (height - 8) / 2);
            int color = active
                    ? hovered ? GOLD_BRIGHT : PARCHMENT
                    : MUTED_DARK;
            graphics.drawString(font, label, labelX, labelY, color, false);
        }
    }

    // 11-row, 9-column bitmaps for the title letters; '1' marks a lit pixel.
    private static final String[] GLYPH_A = {
        "000111000", "001000100", "010000010", "100000001", "100000001",
        "111111111", "100000001", "100000001", "100000001", "100000001", "100000001"};
    private static final String[] GLYPH_Z = {
        "111111111", "000000001", "000000010", "000000100", "000001000",
        "000010000", "000100000", "001000000", "010000000", "100000000", "111111111"};
    private static final String[] GLYPH_E = {
        "111111111", "100000000", "100000000", "100000000", "100000000",
        "111111100", "100000000", "100000000", "100000000", "100000000", "111111111"};
    private static final String[] GLYPH_R = {
        "111111100", "100000010", "100000001", "100000001", "100000010",
        "111111100", "100100000", "100010000", "100001000", "100000100", "100000010"};
    private static final String[] GLYPH_I = {
        "111111111", "000010000", "000010000", "000010000", "000010000",
        "000010000", "000010000", "000010000", "000010000", "000010000", "111111111"};
    private static final String[] GLYPH_O = {
        "001111100", "010000010", "100000001", "100000001", "100000001",
        "100000001", "100000001", "100000001", "100000001", "010000010", "001111100"};
    private static final String[] GLYPH_N = {
        "100000001", "110000001", "101000001", "100100001", "100010001",
        "100001001", "100000101", "100000011", "100000001", "100000001", "100000001"};
    private static final String[] GLYPH_L = {
        "100000000", "100000000", "100000000", "100000000", "100000000",
        "100000000", "100000000", "100000000", "100000000", "100000000", "111111111"};

    private static void renderBrand(GuiGraphics graphics, int width, int height, long now) {
        // Shares the left margin of the menu buttons, so the name lines up with them.
        int x = clampInt((int)(width * 0.064F), 24, 72);
        int nameY = clampInt((int)(height * 0.145F), 34, 82);
        // The title drops to scale 3 below 640 px of width, so the 316 px name becomes 237 px.
        int scale = width >= 640 ? 4 : 3;
        int nameWidth = pixelTitleWidth("ZALNELIA", scale);
        drawPixelTitle(graphics, "ZALNELIA", x, nameY, scale, now);

        // The divider sits 9 px below the 11-row name. At height 480, nameY int(69.6)=69 and scale
        // 4 give 69+44+9=122; the rule runs to x+311, since nameWidth is 316.
        int divY = nameY + 11 * scale + 9;
        drawDiamond(graphics, x, divY, 2, GOLD);
        graphics.fill(x + 6, divY, x + Math.max(72, nameWidth - 5), divY + 1, FRAME);
        graphics.drawString(Minecraft.getInstance().font, Component.literal("THE REALM AWAITS"), x, divY + 7,
                PARCHMENT_SOFT, false);
    }

    private static void drawPixelTitle(GuiGraphics graphics, String text, int x, int y, int scale, long now) {
        // A narrow shine sweeps through the name during the first 2.45 s of every 7.2 s cycle.
        long span = 7200L;
        long elapsed = now % span;
        float sweep = elapsed < 2450L ? smoothStep(elapsed / 2450.0F) : -1.0F;
        // The centre travels from -1.15 to length + 1.15, e.g. -1.15 to 9.15 for the eight
        // letters, so the shine enters and leaves beyond the word.
        float center = sweep < 0.0F ? -100.0F : -1.15F + sweep * (text.length() + 2.3F);

        // Each glyph is drawn three times, deepest first, offset 2 and then 1 px down-right. The
        // top layer ends up in front of a stepped shadow.
        int cursor = x;
        for (int index = 0; index < text.length(); index++) {
            String[] glyph = pixelGlyph(text.charAt(index));
            if (glyph == null) {
                continue;
            }
            // Light falls off over 1.65 letters from the centre. With the centre on letter 2,
            // letter 2 gets 1, letters 1 and 3 get 1−1/1.65=0.394, smoothed to about 0.34, and
            // letter 0 gets 0. The −100 centre outside the sweep leaves every letter at 0.
            float lit = smoothStep(clamp01(1.0F - Math.abs(index - center) / 1.65F));
            int deep = mix(FRAME_DARK, 0xFF3C2E1F, lit * 0.30F);
            int body = mix(FRAME, GOLD, lit * 0.58F);
            int top = mix(PARCHMENT, GOLD_BRIGHT, lit * 0.46F);
            drawPixelGlyph(graphics, glyph, cursor + 2, y + 2, scale, deep);
            drawPixelGlyph(graphics, glyph, cursor + 1, y + 1, scale, body);
            drawPixelGlyph(graphics, glyph, cursor, y, scale, top);

            // The 1 px streak is drawn only for letters lit above 0.10, with alpha up to 52 at
            // full light. Its x runs across the glyph's first 8 cells as the centre passes from
            // 0.82 before the letter to 0.82 after it.
            if (lit > 0.10F) {
                int shine = Math.round(52.0F * lit);
                int shineX = cursor + Math.round(8 * scale * clamp01((center - index + 0.82F) / 1.64F));
                graphics.fill(shineX, y, shineX + 1, y + 11 * scale, withAlpha(0xFFFFFFFF, shine));
            }
            // Advances by 9 cells plus a 1-cell gap, the same spacing pixelTitleWidth counts.
            cursor += 10 * scale;
        }
    }

    /**
     * Fills one scale×scale square for each '1' in the 11-row, 9-column bitmap, so every row
     * string must be at least 9 characters.
     */
    private static void drawPixelGlyph(GuiGraphics graphics, String[] glyph, int x, int y, int scale, int color) {
        for (int row = 0; row < 11; row++) {
            String bits = glyph[row];
            for (int column = 0; column < 9; column++) {
                if (bits.charAt(column) != '1') {
                    continue;
                }
                int left = x + column * scale;
                int top = y + row * scale;
                graphics.fill(left, top, left + scale, top + scale, color);
            }
        }
    }

    private static int pixelTitleWidth(String text, int scale) {
        // Width of n glyphs of 9 cells with n-1 gaps, e.g. "ZALNELIA" at scale 4 gives (72 + 7) * 4
        // = 316.
        return text.isEmpty() ? 0 : (text.length() * 9 + text.length() - 1) * scale;
    }

    /**
     * Only the letters used in the title have bitmaps. Any other character yields null, which
     * drawPixelTitle skips.
     */
    private static String[] pixelGlyph(char character) {
        return switch (character) {
            case 'A' -> GLYPH_A;
            case 'Z' -> GLYPH_Z;
            case 'E' -> GLYPH_E;
            case 'R' -> GLYPH_R;
            case 'I' -> GLYPH_I;
            case 'O' -> GLYPH_O;
            case 'N' -> GLYPH_N;
            case 'L' -> GLYPH_L;
            default -> null;
        };
    }

    /**
     * Draws one horizontal span per row, 2·(r−|dy|)+1 wide. Radius 2 gives rows of 1, 3, 5, 3 and
     * 1 px; radius 0 is raised to 1.
     */
    private static void drawDiamond(GuiGraphics graphics, int cx, int cy, int radius, int color) {
        int r = Math.max(1, radius);
        for (int dy = -r; dy <= r; dy++) {
            int span = r - Math.abs(dy);
            graphics.fill(cx - span, cy + dy, cx + span + 1, cy + dy + 1, color);
        }
    }

    /** Pixel-drawn orthodox cross, independent of the font's glyphs. */
    private static void drawOrthodoxCross(GuiGraphics graphics, int x, int y, int color) {
        // Seven pixels wide and nine tall: a vertical bar, a short top bar, the main crossbar on
        // row 3, and a slanted foot bar built from three stepped segments.
        graphics.fill(x + 3, y, x + 4, y + 9, color);
        graphics.fill(x + 2, y + 1, x + 5, y + 2, color);
        graphics.fill(x, y + 3, x + 7, y + 4, color);
        graphics.fill(x + 1, y + 6, x + 3, y + 7, color);
        graphics.fill(x + 2, y + 7, x + 5, y + 8, color);
        graphics.fill(x + 4, y + 8, x + 6, y + 9, color);
    }

    /** Right-aligned text scaled around its anchor point. */
    private static void drawRight(GuiGraphics graphics, String text, float rightX, float y, float scale, int color) {
        Font font = Minecraft.getInstance().font;
        MutableComponent component = Component.literal(text);
        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(rightX, y, 4.0);
        pose.scale(scale, scale, 1.0F);
        graphics.drawString(font, component, -font.width(component), 0, color, false);
        pose.popPose();
    }

    private static float easeOut(float value) {
        // Cubic ease-out: 0.5 gives 1−0.5³=0.875. Input must already be in 0–1.
        return 1.0F - (float)Math.pow(1.0F - value, 3.0);
    }

    private static float smoothStep(float value) {
        // Clamps first, so any input is safe. 0.25 gives 0.0625·2.5=0.15625, and 0.5 stays 0.5.
        float clamped = clamp01(value);
        return clamped * clamped * (3.0F - 2.0F * clamped);
    }

    private static float clamp01(float value) {
        return value < 0.0F ? 0.0F : Math.min(value, 1.0F);
    }

    private static int clampInt(int value, int min, int max) {
        // When min exceeds max the result is min, as with the title menu's firstY on short
        // windows.
        return Math.max(min, Math.min(max, value));
    }

    private static int withAlpha(int color, int alpha) {
        // Keeps the RGB bits and replaces the alpha byte with the value clamped to 0–255, so a
        // negative alpha gives a fully transparent colour.
        return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * Blends each ARGB channel linearly and truncates it, with amount clamped to 0–1. Mixing
     * 0xFF000000 toward 0xFFFFFFFF at 0.5 gives 0xFF7F7F7F.
     */
    private static int mix(int from, int to, float amount) {
        float t = clamp01(amount);
        int fromAlpha = from >>> 24 & 255;
        int fromRed = from >>> 16 & 255;
        int fromGreen = from >>> 8 & 255;
        int fromBlue = from & 255;
        int toAlpha = to >>> 24 & 255;
        int toRed = to >>> 16 & 255;
        int toGreen = to >>> 8 & 255;
        int toBlue = to & 255;
        return (int)(fromAlpha + (toAlpha - fromAlpha) * t) << 24
                | (int)(fromRed + (toRed - fromRed) * t) << 16
                | (int)(fromGreen + (toGreen - fromGreen) * t) << 8
                | (int)(fromBlue + (toBlue - fromBlue) * t);
    }

    /**
     * Ties a transparent menu button to the text drawn for it, whether it gets the primary
     * styling, and its position in the entrance sequence.
     */
    private record MenuLabel(Button button, Component label, boolean primary, int index) {
    }
}
