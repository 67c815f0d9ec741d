/*
 * Moves the buttons of a screen whose class name ends in ZalneliaOptionsScreen onto a two-column
 * grid, after first handing the screen to SectionLayout.apply. Widgets are gathered from the
 * screen's fields up its class hierarchy, sorted by their lowercased display text, and moved by
 * calling setX, setY and setWidth reflectively. Screen size comes from its width and height int
 * fields; if either is missing or not positive, this class places nothing. Every reflective step
 * swallows its own errors.
 */
package com.zalnelia.menu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Runs SectionLayout first, then replaces the options layout with its own grid. Both
 * steps fail independently and silently.
 */
public final class LayoutPatch {

    private LayoutPatch() {
    }

    /**
     * Null screens are ignored. Because the grid runs second, it overwrites the positions
     * SectionLayout gave the options widgets, while SectionLayout's other effects, such as the
     * blanked title, remain.
     */
    public static void apply(Object screen) {
        if (screen == null) {
            return;
        }

        try {
            // Looked up and invoked reflectively; any failure, including an exception thrown
            // inside SectionLayout.apply, is caught so the grid below still runs.
            Class<?> patcher = Class.forName("com.zalnelia.menu.SectionLayout");
            Method method = patcher.getDeclaredMethod("apply", Object.class);
            method.setAccessible(true);
            method.invoke(null, screen);
        } catch (Throwable ignored) {
        }

        try {
            if (screen.getClass().getName().endsWith("ZalneliaOptionsScreen")) {
                fixOptions(screen);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sorts widgets into slots by label, then places fov and online as a header row, five paired
     * rows below it, and a centered done button at doneY. When several widgets match one slot, the
     * last found wins; earlier ones and unmatched widgets keep their positions.
     */
    private static void fixOptions(Object screen) {
        int width = intField(screen, "width", 0);
        int height = intField(screen, "height", 0);
        if (width <= 0 || height <= 0) {
            return;
        }

        Object fov = null;
        Object online = null;
        Object done = null;
        Object skinCustomization = null;
        Object music = null;
        Object videoSettings = null;
        Object controls = null;
        Object language = null;
        Object chat = null;
        Object resource = null;
        Object accessibility = null;
        Object telemetry = null;
        Object credits = null;

        for (Object widget : findWidgets(screen)) {
            // Trimmed and lowercased; unreadable labels come back empty and are skipped.
            String label = label(widget).trim().toLowerCase(Locale.ROOT);
            if (label.isBlank()) {
                continue;
            }
            // The first matching test decides the slot, and done is an exact match checked before
            // the substring tests. Options or settings widgets are hidden through their visible
            // field, not placed.
            if (label.equals("options") || label.equals("settings")) {
                setBoolean(widget, "visible", false);
            } else if (label.equals("done")) {
                done = widget;
            } else if (label.contains("fov")) {
                fov = widget;
            } else if (label.contains("online")) {
                online = widget;
            } else if (label.contains("skin custom")) {
                skinCustomization = widget;
            } else if (label.contains("music") || label.contains("sound")) {
                music = widget;
            } else if (label.contains("video")) {
                videoSettings = widget;
            } else if (label.contains("control")) {
                controls = widget;
            } else if (label.contains("language")) {
                language = widget;
            } else if (label.contains("chat")) {
                chat = widget;
            } else if (label.contains("resource")) {
                resource = widget;
            } else if (label.contains("accessib")) {
                accessibility = widget;
            } else if (label.contains("telemetry")) {
                telemetry = widget;
            } else if (label.contains("credit") || label.contains("attribution")) {
                credits = widget;
            }
        }

        // For 854x480: gutter 24, gap 10, usableWidth 796, columnWidth clamps 393 to 244, leftX
        // 178, rightX 432, top clamps 57 to 52, doneY 450, y 86, lastY 426, and step clamps 85 to
        // 30, giving rows at 86, 116, 146, 176 and 206.
        int gutter = clamp(width / 32, 12, 24);
        int gap = clamp(width / 80, 8, 14);
        int usableWidth = Math.max(250, width - gutter * 2 - gap);
        int columnWidth = clamp((usableWidth - gap) / 2, 126, 244);
        int leftX = (width - (columnWidth * 2 + gap)) / 2;
        int rightX = leftX + columnWidth + gap;
        int top = clamp(height / 9 + 4, 36, 52);
        // doneY stays at least 150 below top and lastY at least 96 below y, so short screens keep
        // rows apart; step never exceeds 30, so on tall screens the rows stay near the top.
        int doneY = Math.max(top + 150, height - 30);
        int y = top + clamp(height / 12, 28, 34);
        int lastY = Math.max(y + 96, doneY - 24);
        int step = clamp((lastY - y) / 4, 24, 30);

        setIfPresent(fov, leftX, top, columnWidth);
        setIfPresent(online, rightX, top, columnWidth);
        setIfPresent(skinCustomization, leftX, y + step * 0, columnWidth);
        setIfPresent(music, rightX, y + step * 0, columnWidth);
        setIfPresent(videoSettings, leftX, y + step * 1, columnWidth);
        setIfPresent(controls, rightX, y + step * 1, columnWidth);
        setIfPresent(language, leftX, y + step * 2, columnWidth);
        setIfPresent(chat, rightX, y + step * 2, columnWidth);
        setIfPresent(resource, leftX, y + step * 3, columnWidth);
        setIfPresent(accessibility, rightX, y + step * 3, columnWidth);
        setIfPresent(telemetry, leftX, y + step * 4, columnWidth);
        setIfPresent(credits, rightX, y + step * 4, columnWidth);

        if (done != null) {
            // At 854 wide, 758 clamps to 334, so done starts at x 260.
            int doneWidth = clamp(width - gutter * 4, 190, 334);
            setBounds(done, (width - doneWidth) / 2, doneY, doneWidth);
        }
    }

    private static void setIfPresent(Object widget, int x, int y, int width) {
        if (widget != null) {
            setBounds(widget, x, y, width);
        }
    }

    /**
     * Collects each AbstractWidget held in a field, or inside an Iterable field, of the screen or
     * any superclass; the set drops widgets referenced twice and keeps discovery order. If that
     * class cannot be loaded, the set is empty.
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
     * Reads getMessage().getString(); any failure, such as a missing method or a null message,
     * yields an empty string, which the caller treats as unlabeled.
     */
    private static String label(Object widget) {
        try {
            Object component = widget.getClass().getMethod("getMessage").invoke(widget);
            return String.valueOf(component.getClass().getMethod("getString").invoke(component));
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
     * getMethod finds only public methods, declared or inherited; a missing or failing setter is
     * skipped.
     */
    private static void invokeInt(Object target, String methodName, int value) {
        try {
            target.getClass().getMethod(methodName, int.class).invoke(target, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns fallback when no such field exists or it cannot be read as an int; the fallback of 0
     * in fixOptions stops the layout.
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

    private static void setBoolean(Object target, String fieldName, boolean value) {
        try {
            Field field = findField(target.getClass(), fieldName);
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            field.setBoolean(target, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Walks up to Object so the nearest declaration wins when a subclass shadows a name; null when
     * no class declares it.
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

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
