package com.prisario.appwall;

/**
 * Stand-in for the outside app-wall service: one promoted app. The icon URL is a file path or a
 * content URI (the stand-in loads no network images).
 */
public class AppWallItem {

    private final String title;
    private final String description;
    private final String iconUrl;

    public AppWallItem(String title, String description, String iconUrl) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
