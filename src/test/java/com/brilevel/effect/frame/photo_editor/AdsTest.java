/*
 * Runs the interstitial helper Ads on a real MainActivity and uses started intents and finishing
 * flags to check when it holds navigation until an ad closes and when it goes on at once. Running
 * the main looper closes the ad. next returns the class name of the oldest unread started
 * activity, or null when none was started.
 */
package com.brilevel.effect.frame.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brilevel.effect.frame.photo_editor.activity.EditActivity;
import com.brilevel.effect.frame.photo_editor.activity.MainActivity;
import com.brilevel.effect.frame.photo_editor.activity.ShapeActivity;
import com.brilevel.effect.frame.photo_editor.app.Ads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The interstitial helper's rules, on the ad stand-in, whose ad closes once the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static Activity activity() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void closeAd() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(ShadowActivity shadow) {
        Intent started = shadow.getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void showsTheAdBeforeGoingOnOrGoesOnAtOnce() {
        Activity activity = activity();
        ShadowActivity shadow = shadowOf(activity);
        Ads ads = new Ads(activity);
        Intent shape = new Intent(activity, ShapeActivity.class);

        // Trace: the first call starts nothing, the second and third start their screens at once,
        // and closing the ad then starts the EditActivity held back by the first call.
        ads.showInterstitial(EditActivity.class);
        assertNull(next(shadow));
        ads.showInterstitial(EditActivity.class);
        assertEquals(EditActivity.class.getName(), next(shadow));
        ads.showInterstitial(shape);
        assertEquals(ShapeActivity.class.getName(), next(shadow));
        closeAd();
        assertEquals(EditActivity.class.getName(), next(shadow));
        // After that close, the next call again holds its screen until the ad closes.
        ads.showInterstitial(shape);
        assertNull(next(shadow));
        closeAd();
        assertEquals(ShapeActivity.class.getName(), next(shadow));

        // Given an activity, it finishes that activity instead of starting one. The first two
        // finish at once, and the third only after the ad closes.
        Activity first = activity();
        ads.showInterstitial(first);
        assertTrue(first.isFinishing());
        Activity second = activity();
        ads.showInterstitial(second);
        assertTrue(second.isFinishing());
        Activity third = activity();
        ads.showInterstitial(third);
        assertFalse(third.isFinishing());
        closeAd();
        assertTrue(third.isFinishing());

        // After a bare showInterstitial, and again after selfInterstitial, the next call goes on
        // at once, and the close that follows starts nothing more.
        ads.showInterstitial();
        ads.showInterstitial(shape);
        assertEquals(ShapeActivity.class.getName(), next(shadow));
        closeAd();
        ads.selfInterstitial(shape);
        ads.showInterstitial(shape);
        assertEquals(ShapeActivity.class.getName(), next(shadow));
        closeAd();
        assertNull(next(shadow));
    }
}
