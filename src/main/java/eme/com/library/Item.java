package eme.com.library;

import android.graphics.drawable.Drawable;

/**
 * One entry of a BottomDialog: the menu item's id, title and icon.
 */
public class Item {
    private final int id;
    private final String title;
    private final Drawable icon;

    /**
     * Built by inflateMenu, the title is never null; the icon may be null, and then no icon view
     * is shown.
     */
    public Item(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
