/*
 * Declares the native call that extracts a 7z asset to an output path. The static initializer
 * tries to load the un7z library and records whether it loaded.
 */
package im.amomo.andun7z;

import android.content.res.AssetManager;

import unnamed.AntiLog;

public final class AndUn7z {

    public static native int un7zipFromAsset(
            AssetManager assetManager,
            String assetPath,
            String outputPath
    );

    /**
     * Stays true unless loading throws UnsatisfiedLinkError. When it is false, a call to
     * un7zipFromAsset has no native code to run.
     */
    public static boolean loaded = true;

    static {
        try {
            System.loadLibrary("un7z");
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
            AntiLog.KillLog();
        }
    }
}
