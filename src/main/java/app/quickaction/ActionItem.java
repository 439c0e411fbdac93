/*
 * Holds the title, icon and selected flag of one popup menu entry, which QuickAction reads when it
 * builds that entry's view.
 */
package app.quickaction;

import android.graphics.drawable.Drawable;

/**
 * Action item, displayed as menu with icon and text.
 */
public class ActionItem {

    private Drawable icon;
    private String title;
    /**
     * Makes QuickAction dim the entry's title and icon, but only when it is true at the time the
     * item is added.
     */
    private boolean selected = false;

    /**
     * Get action title.
     * 
     * @return action title
     */
    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected()
    {
        return selected;
    }

    @Override
    public String toString() {
        // Falls back to the default Object text when the title is null or empty.
        String str = title;
        if (str != null && str.length() >= 1) {
            return "ActionItem ( " + title + " )";
        }
        return super.toString();
    }
}
