/*
 * Feeds the wallpaper picker's flow: one page per Wallpaper in the list, each an ImageView
 * center-cropped to that wallpaper's drawable. The list is stored as passed, not copied, so
 * getCount and getView read its current size and order at each call.
 */
package com.renvibex.android.fakeiphone.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvibex.android.fakeiphone.models.Wallpaper;

import java.util.List;

/**
 * One page a wallpaper, showing its picture.
 */
public class WallpaperPageAdapter extends BaseAdapter {

    private final Context context;
    private final List<Wallpaper> wallpapers;

    public WallpaperPageAdapter(Context context, List<Wallpaper> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused, and its scale type and image are set again, so no
        // earlier wallpaper stays on it. Any other convertView, null included, gets a new
        // ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(wallpapers.get(position).getResource());
        return image;
    }
}
