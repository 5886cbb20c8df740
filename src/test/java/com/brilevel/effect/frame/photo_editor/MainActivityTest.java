/*
 * Takes the launcher activity from the manifest's launch intent instead of naming MainActivity.
 * For Edit (0) and then Shape (1), it clicks the button, checks that a pick request started and
 * that typeActivity holds the button's number, and then returns a picked content URI. That URI
 * must reach CropActivity unchanged as the imageuri string.
 */
package com.brilevel.effect.frame.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brilevel.effect.frame.photo_editor.activity.BaseActivity;
import com.brilevel.effect.frame.photo_editor.activity.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: the manifest's launcher, Edit or Shape, the picker, CropActivity.
 * {@code mvn -B test -Dtest=MainActivityTest} starts the app under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherPicksAPictureAndOpensTheCrop() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        int[] buttons = {R.id.btnEdit, R.id.btnShape};
        for (int type = 0; type < buttons.length; type++) {
            // A fresh activity each round, so the pick request and crop start of one round are not
            // read in the next.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            activity.findViewById(buttons[type]).performClick();
            Intent picker = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            assertEquals(type, BaseActivity.typeActivity);

            Uri picked = Uri.parse("content://media/external/images/media/7");
            // Delivers RESULT_OK with the URI to onActivityResult as if the picker had returned
            // it.
            shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
            Intent crop = shadow.getNextStartedActivity();
            assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
            assertEquals(picked.toString(), crop.getStringExtra("imageuri"));
        }
    }
}
