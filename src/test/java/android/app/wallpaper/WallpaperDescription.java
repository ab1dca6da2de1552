package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in its
 * signatures, so WallpaperManager can't even load on SDK 35 without it. Never instantiated.
 */
public final class WallpaperDescription {
}
