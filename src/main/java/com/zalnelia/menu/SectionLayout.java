/*
 * Blanks a screen's title and, for four screens chosen by class-name suffix, moves their buttons
 * to fixed positions keyed on each button's lowercased display text. apply reads the screen's
 * width and height fields, gathers widgets from its fields up the class hierarchy, and hands them
 * to one layout method per screen; each layout calls setBounds, which invokes setX, setY and
 * setWidth reflectively. Unmatched widgets keep their positions, except on the options screen,
 * where every labeled widget is placed. All reflective failures are swallowed.
 */
package com.zalnelia.menu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Static-only utility, also reached reflectively from LayoutPatch.apply.
 */
public final class SectionLayout {

    private SectionLayout() {
    }

    /**
     * The title is blanked before the size check, so even a screen with zero or unreadable size
     * loses it; screens matching none of the four suffixes get only that.
     */
    public static void apply(Object screen) {
        if (screen == null) {
            return;
        }

        try {
            hideVanillaTitle(screen);
            int width = intField(screen, "width", 0);
            int height = intField(screen, "height", 0);
            if (width <= 0 || height <= 0) {
                return;
            }

            LinkedHashSet<Object> widgets = findWidgets(screen);
            String screenName = screen.getClass().getName();
            if (screenName.endsWith("ZalneliaOptionsScreen")) {
                layoutOptions(widgets, width, height);
            } else if (screenName.endsWith("ZalneliaSelectWorldScreen")) {
                layoutWorlds(widgets, width, height);
            } else if (screenName.endsWith("ZalneliaMultiplayerScreen")) {
                layoutMultiplayer(widgets, width, height);
            } else if (screenName.endsWith("ZalneliaModsScreen")) {
                layoutMods(widgets, width, height);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Writes Component.empty() into the nearest field named title; if the component class, its
     * empty method or the field is unavailable, or the write fails, the title stays.
     */
    private static void hideVanillaTitle(Object screen) {
        try {
            Class<?> componentType = Class.forName("net.minecraft.network.chat.Component");
            Object empty = componentType.getMethod("empty").invoke(null);
            Field titleField = findField(screen.getClass(), "title");
            if (titleField != null) {
                titleField.setAccessible(true);
                titleField.set(screen, empty);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same scan as LayoutPatch.findWidgets: direct AbstractWidget fields plus AbstractWidget
     * elements of Iterable fields, deduplicated in discovery order.
     */
    private static LinkedHashSet<Object> findWidgets(Object screen) {
        LinkedHashSet<Object> widgets = new LinkedHashSet<>();
        Class<?> widgetClass;
        try {
            widgetClass = Class.forName("net.minecraft.client.gui.components.AbstractWidget");
        } catch (Throwable ignored) {
            return widgets;
        }

        Class<?> type = screen.getClass();
        while (type != null) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(screen);
                    if (value == null) {
                        continue;
                    }
                    if (widgetClass.isInstance(value)) {
                        widgets.add(value);
                    } else if (value instanceof Iterable<?> iterable) {
                        for (Object element : iterable) {
                            if (element != null && widgetClass.isInstance(element)) {
                                widgets.add(element);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            type = type.getSuperclass();
        }
        return widgets;
    }

    /**
     * Empty string on any failure; the result is not trimmed, so a padded label does not pass the
     * exact-match tests below.
     */
    private static String label(Object widget) {
        try {
            Method getMessage = widget.getClass().getMethod("getMessage");
            Object message = getMessage.invoke(widget);
            Method getString = message.getClass().getMethod("getString");
            return String.valueOf(getString.invoke(message));
        } catch (Throwable ignored) {
            return "";
        }
    }

    private static void setBounds(Object widget, int x, int y, int width) {
        invokeInt(widget, "setX", x);
        invokeInt(widget, "setY", y);
        invokeInt(widget, "setWidth", width);
    }

    /**
     * Two columns of 31-pixel rows: labels containing sound, control, chat, accessib or credit
     * fill the right column, any other non-blank label fills the left, each column counting its
     * own rows in widget order. For 854x480: columnWidth 190, left 231, right 433, top 128, fov
     * and online at y 85, done at x 297, y 442, width 260.
     */
    private static void layoutOptions(Collection<Object> widgets, int width, int height) {
        final int gap = 12;
        int columnWidth = Math.min(190, Math.max(150, (width - gap * 3) / 2));
        int left = width / 2 - columnWidth - gap / 2;
        int right = width / 2 + gap / 2;
        int top = Math.max(54, height / 2 - 112);
        final int row = 31;
        int leftRow = 0;
        int rightRow = 0;

        for (Object widget : widgets) {
            String label = label(widget).toLowerCase(Locale.ROOT);
            if (label.isBlank()) {
                continue;
            }
            if (label.equals("done")) {
                setBounds(widget, width / 2 - 130, height - 38, 260);
            } else if (label.contains("fov")) {
                // Header row sits 43 above the columns but never above y 38.
                setBounds(widget, left, Math.max(38, top - 43), columnWidth);
            } else if (label.contains("online")) {
                setBounds(widget, right, Math.max(38, top - 43), columnWidth);
            } else if (label.contains("sound") || label.contains("control") || label.contains("chat")
                    || label.contains("accessib") || label.contains("credit")) {
                // Post-increment: the first right-column widget lands at top, the next at top +
                // 31, and so on.
                setBounds(widget, right, top + rightRow++ * row, columnWidth);
            } else {
                setBounds(widget, left, top + leftRow++ * row, columnWidth);
            }
        }
    }

    /**
     * Two bottom rows 29 apart: two 198-wide buttons at center -204 and +6, then four 96-wide
     * buttons at -204, -102, +6 and +108, a 408-wide block centered with 6-pixel gaps. Unmatched
     * widgets stay put.
     */
    private static void layoutWorlds(Collection<Object> widgets, int width, int height) {
        int lowerTop = height - 34;
        int upperTop = lowerTop - 29;

        for (Object widget : widgets) {
            String label = label(widget).toLowerCase(Locale.ROOT);
            if (label.contains("play selected") || label.equals("play")) {
                setBounds(widget, width / 2 - 204, upperTop, 198);
            } else if (label.contains("create new")) {
                setBounds(widget, width / 2 + 6, upperTop, 198);
            } else if (label.equals("edit")) {
                setBounds(widget, width / 2 - 204, lowerTop, 96);
            } else if (label.equals("delete")) {
                setBounds(widget, width / 2 - 102, lowerTop, 96);
            } else if (label.contains("re-create") || label.contains("recreate")) {
                setBounds(widget, width / 2 + 6, lowerTop, 96);
            } else if (label.equals("cancel") || label.equals("back")) {
                setBounds(widget, width / 2 + 108, lowerTop, 96);
            }
        }
    }

    /**
     * Same two rows as the world screen, but the lower row holds five buttons stepping by 102 from
     * center -255, the last 102 wide so the row ends at +255, symmetric about the center.
     */
    private static void layoutMultiplayer(Collection<Object> widgets, int width, int height) {
        int lowerTop = height - 34;
        int upperTop = lowerTop - 29;

        for (Object widget : widgets) {
            String label = label(widget).toLowerCase(Locale.ROOT);
            if (label.contains("join server")) {
                setBounds(widget, width / 2 - 204, upperTop, 198);
            } else if (label.contains("direct connection")) {
                setBounds(widget, width / 2 + 6, upperTop, 198);
            } else if (label.contains("add server")) {
                setBounds(widget, width / 2 - 255, lowerTop, 96);
            } else if (label.equals("edit")) {
                setBounds(widget, width / 2 - 153, lowerTop, 96);
            } else if (label.equals("delete")) {
                setBounds(widget, width / 2 - 51, lowerTop, 96);
            } else if (label.equals("refresh")) {
                setBounds(widget, width / 2 + 51, lowerTop, 96);
            } else if (label.equals("cancel") || label.equals("back")) {
                setBounds(widget, width / 2 + 153, lowerTop, 102);
            }
        }
    }

    /**
     * Only a done or back button moves, to the bottom-centered 260-wide slot also used on the
     * options screen.
     */
    private static void layoutMods(Collection<Object> widgets, int width, int height) {
        for (Object widget : widgets) {
            String label = label(widget).toLowerCase(Locale.ROOT);
            if (label.equals("done") || label.equals("back")) {
                setBounds(widget, width / 2 - 130, height - 38, 260);
            }
        }
    }

    /**
     * Walks declared methods up the hierarchy, so non-public setters are reachable too; the first
     * class declaring an int overload wins, and a missing or failing call is ignored.
     */
    private static void invokeInt(Object target, String methodName, int value) {
        try {
            Method method = null;
            Class<?> type = target.getClass();
            while (type != null && method == null) {
                try {
                    method = type.getDeclaredMethod(methodName, int.class);
                } catch (NoSuchMethodException ignored) {
                    type = type.getSuperclass();
                }
            }
            if (method != null) {
                method.setAccessible(true);
                method.invoke(target, value);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fallback when the field is absent or not readable as an int; apply's default of 0 then ends
     * the pass.
     */
    private static int intField(Object target, String fieldName, int fallback) {
        try {
            Field field = findField(target.getClass(), fieldName);
            if (field == null) {
                return fallback;
            }
            field.setAccessible(true);
            return field.getInt(target);
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * Nearest declaration wins; null when no class up to Object declares the name.
     */
    private static Field findField(Class<?> type, String fieldName) {
        Class<?> current = type;
        while (current != null) {
            try {
                return current.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            }
        }
        return null;
    }
}
