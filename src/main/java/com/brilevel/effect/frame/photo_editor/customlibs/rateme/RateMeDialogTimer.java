package com.brilevel.effect.frame.photo_editor.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Decides when the rate dialog is due, from the first launch, the launch count and the opt-out,
 * all kept in SharedPreferences.
 */
public class RateMeDialogTimer {

    private static final String PREF_NAME = "RateMeDialog";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final String KEY_WAS_RATED = "was_rated";

    /**
     * Counts a launch, and notes the time of the first one.
     */
    public static void onStart(Context context) {
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Written once, so later launches keep the original time.
        if (!pref.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        // A missing count starts at 0, so the first launch stores 1.
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        // apply writes to disk in the background; reads in this process see the new values at
        // once.
        editor.apply();
    }

    /**
     * True when not opted out, at least installDays days have passed since the first launch and
     * the app was launched at least launchTimes times.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences pref = getPreferences(context);
        // With no first launch stored, the current time is used, so the day check passes only for
        // installDays of 0 or less.
        long firstLaunch = pref.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        // Example: installDays 3 needs 3 × 86,400,000 = 259,200,000 ms since the first launch.
        return !pref.getBoolean(KEY_OPT_OUT, false)
                && System.currentTimeMillis() - firstLaunch >= TimeUnit.DAYS.toMillis(installDays)
                && pref.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes;
    }

    public static boolean wasRated(Context context) {
        return getPreferences(context).getBoolean(KEY_WAS_RATED, false);
    }

    /**
     * RateMeDialog calls this when a high rating goes to the store.
     */
    public static void setRated(Context context) {
        getPreferences(context).edit().putBoolean(KEY_WAS_RATED, true).apply();
    }

    /**
     * Passing false makes the dialog eligible again; the day and launch checks still apply.
     */
    public static void setOptOut(Context context, boolean optOut) {
        getPreferences(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        // One private preferences file holds all four keys.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
