/*
 * Drives the rate dialog through CalledClass on MainActivity and finds it by the fragment tag
 * custom-dialog. It checks the dialog's look, when a launch shows it, and what each way out does.
 * rate opens the dialog on demand and sets a rating in code, which also shows OK. optedOut asks
 * the timer with no day or launch threshold, so only the opt-out can make the answer false.
 */
package com.brilevel.effect.frame.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilevel.effect.frame.photo_editor.activity.MainActivity;
import com.brilevel.effect.frame.photo_editor.activity.SaveActivity;
import com.brilevel.effect.frame.photo_editor.app.CalledClass;
import com.brilevel.effect.frame.photo_editor.customlibs.rateme.RateMeDialogTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The rate dialog through CalledClass, the timer's rule and the dialog's outcomes.
 */
@RunWith(RobolectricTestRunner.class)
public class RateMeTest {

    /**
     * Each call creates a new MainActivity, which counts one more launch, then idles so any dialog
     * shown at start has been added.
     */
    private static Activity launch() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Dialog dialog(Activity activity) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return fragment == null ? null : fragment.getDialog();
    }

    private static Dialog rate(Activity activity, float rating) {
        CalledClass.showRateMe(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = dialog(activity);
        ((RatingBar) dialog.findViewById(R.id.rateme_rating)).setRating(rating);
        return dialog;
    }

    private static boolean optedOut(Activity activity) {
        return !RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0);
    }

    @Test
    public void showRateMeShowsTheDialogInTheGivenColours() {
        Activity activity = launch();
        CalledClass.showRateMe(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = dialog(activity);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateme_icon).getVisibility());
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(R.id.rateme_app_name)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colorDark),
                ((ColorDrawable) dialog.findViewById(R.id.rateme_header).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.colorAccent),
                ((TextView) dialog.findViewById(R.id.rateme_text)).getCurrentTextColor());
        for (int id : new int[]{R.id.rateme_rating, R.id.rateme_share, R.id.rateme_ok}) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
    }

    // Instrumented, the timer reads the clock that idleFor moves.
    @Test
    @Config(instrumentedPackages = "com.brilevel.effect.frame.photo_editor.customlibs.rateme")
    public void rateUsWaitsForThreeDaysAndSixLaunchesAndStopsOnceRated() {
        // Six launches within the first day show nothing. The seventh still falls short of a
        // threshold of 8. After the clock moves three days, the eighth launch shows the dialog.
        for (int launch = 1; launch <= 6; launch++) {
            assertNull(dialog(launch()));
        }
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(launch(), 0, 8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(3));
        Activity due = launch();
        assertTrue(dialog(due).isShowing());

        // A 5-star answer opens the market page for the package and opts out. Clearing the opt-out
        // afterwards shows that the recorded rating alone keeps the dialog from coming back.
        Dialog dialog = rate(due, 5);
        dialog.findViewById(R.id.rateme_ok).performClick();
        assertEquals("market://details?id=" + due.getPackageName(),
                shadowOf(due).getNextStartedActivity().getData().toString());
        assertTrue(optedOut(due));
        RateMeDialogTimer.setOptOut(due, false);
        assertNull(dialog(launch()));
    }

    @Test
    public void outcomesReachTheListener() {
        Activity activity = launch();
        // Rating 2 is low, so OK brings up the feedback question and Yes starts the mail intent.
        Dialog dialog = rate(activity, 2);
        dialog.findViewById(R.id.rateme_ok).performClick();
        dialog.findViewById(R.id.rateme_yes).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", mail.getData().toString());
        assertTrue(optedOut(activity));

        // Each row is one way out: a low rating then No, Share, the close cross, and an empty row
        // meaning cancel, as by back or an outside touch.
        int[][] clicks = {{R.id.rateme_ok, R.id.rateme_no}, {R.id.rateme_share}, {R.id.rateme_close}, {}};
        for (int[] click : clicks) {
            // Both values are set first so the checks below prove that this round changed them.
            SaveActivity.rate_type = 0;
            RateMeDialogTimer.setOptOut(activity, true);
            dialog = rate(activity, 2);
            for (int id : click) {
                dialog.findViewById(id).performClick();
            }
            if (click.length == 0) {
                dialog.cancel();
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // After every outcome, rate_type is expected at -1 and the opt-out that the dialog set
            // is expected to be cleared again.
            assertEquals(-1, SaveActivity.rate_type);
            assertFalse(optedOut(activity));
        }
        // Only the share round started an activity, so the oldest unread started intent is the
        // share carrying the package's store link.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
    }
}
