package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this API 36 class, which the SDK 35 runtime lacks;
 * without it WallpaperManager can't load in tests. Only its name is needed.
 */
public final class WallpaperDescription {
}
