package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this API 36 type, which android-all for SDK 35 lacks;
 * the type alone lets WallpaperManager load under SDK 35. Test host only.
 */
public final class WallpaperDescription {
}
