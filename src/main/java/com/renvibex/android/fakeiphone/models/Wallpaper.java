/*
 * Immutable pairing of a wallpaper kind with the drawable resource id that WallpaperPageAdapter
 * draws and that Prefs.getCurrentWallpaper hands back.
 */
package com.renvibex.android.fakeiphone.models;

/**
 * A wallpaper of WallpaperCollection: its kind and its drawable resource id.
 */
public class Wallpaper {

    /**
     * Kinds of wallpaper. Every built-in one is STANDARD.
     */
    public enum Type {
        STANDARD
    }

    private final Type type;
    private final int resource;

    public Wallpaper(Type type, int resource) {
        this.type = type;
        this.resource = resource;
    }

    public int getResource() {
        return resource;
    }
}
