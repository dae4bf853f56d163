package app.player.service;

import android.content.Context;

import androidx.preference.PreferenceManager;

import free.pure.youtube.advanced.tuber.R;

/**
 * The player's audio settings.
 */
final class AudioUtils {
    private AudioUtils() {
    }

    /**
     * Audio effect apps are always offered the player's audio session.
     */
    static boolean ensureAudioSession() {
        return true;
    }

    /**
     * Whether playback resumes when the audio focus comes back (a player preference, off unless
     * set).
     */
    static boolean isAudioEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.resume_on_audio_focus_gain_key), false);
    }
}
