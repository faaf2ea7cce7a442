package com.renvibex.android.fakeiphone.models;

import android.content.Context;

import com.renvibex.android.fakeiphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed list of built-in wallpapers. A wallpaper's position here is the id stored under
 * Prefs.WALLPAPER_ID, so reordering or removing entries changes which wallpaper saved preferences
 * point to.
 */
public class WallpaperCollection {

    private List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();

    /**
     * The context is not used. Every new instance rebuilds the same eight entries, ids 0 to 7.
     */
    public WallpaperCollection(Context context) {
        wallpapers.add(new Wallpaper(Wallpaper.Type.STANDARD, R.drawable.wallpaper_standard));
        wallpapers.add(new Wallpaper(Wallpaper.Type.STANDARD, R.drawable.wallpaper_1));
        wallpapers.add(new Wallpaper(Wallpaper.Type.STANDARD, R.drawable.wallpaper_2));
        wallpapers.add(new Wallpaper(Wallpaper.Type.STANDARD, R.drawable.wallpaper_3));
        wallpapers.add(new Wallpaper(Wallpaper.Type.STANDARD, R.drawable.wallpaper_4));
        wallpapers.add(new Wallpaper(Wallpaper.Type.STANDARD, R.drawable.wallpaper_5));
        wallpapers.add(new Wallpaper(Wallpaper.Type.STANDARD, R.drawable.wallpaper_6));
        wallpapers.add(new Wallpaper(Wallpaper.Type.STANDARD, R.drawable.wallpaper_7));
    }

    /**
     * Returns the backing list itself, so callers that change it change this collection.
     */
    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    /**
     * Get list size
     *
     * @return int the list size
     */
    public int size() {
        return wallpapers.size();
    }

    /**
     * Get a wallpaper by his position in the wallpaper list
     *
     * @param position
     * @return Wallpaper the wallpaper at this position
     */
    public Wallpaper get(int position) {
        // Throws IndexOutOfBoundsException outside 0..size()-1.
        return wallpapers.get(position);
    }

    /**
     * Return an array of wallpapers.
     *
     * @return Wallpaper[] array
     */
    public Wallpaper[] toArray() {
        Wallpaper[] array = new Wallpaper[wallpapers.size()];
        for(int numWallpaper = 0; numWallpaper < wallpapers.size(); numWallpaper++) {
            array[numWallpaper] = wallpapers.get(numWallpaper);
        }
        return array;
    }
}
