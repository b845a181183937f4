/*
 * A plain holder for one settings entry. The constructor fixes id and Type, and the other fields
 * start empty until SettingsMenuHelper's factories fill them through the setters.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

public class SettingsMenuItem {

    public String text;
    public int id;

    public enum Type {
        INFORMATION,
        ACTION,
        NO_ACTION
    }

    /**
     * Stays 0 unless setIconDrawable runs, as with the version entry; text, url and title likewise
     * stay null when never set.
     */
    public int iconDrawable = 0;
    public String url;
    public String title;

    public Type type;

    public SettingsMenuItem(int id, Type type) {
        this.id = id;
        this.type = type;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
