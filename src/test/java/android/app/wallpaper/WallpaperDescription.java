package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this class of Android 16 in its methods, and
 * the Android 15 it runs here lacks it, so WallpaperManager could not load. Only its name is needed.
 */
public final class WallpaperDescription {
}
