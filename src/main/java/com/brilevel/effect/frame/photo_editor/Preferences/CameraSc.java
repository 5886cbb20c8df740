/*
 * Checks the running app's package name, lowercased with the default locale, against a required
 * length and three required fragments, each decoded from Base64 when the method is called. If any
 * check fails, the activity is finished. The context passed in must be an Activity, because the
 * failure path casts it to one.
 */
package com.brilevel.effect.frame.photo_editor.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    // Finishes the activity when the package name does not pass the check.
    public static void cameraAllowed(Context context) {
        byte[] data = Base64.decode("Y29tLm5lb24uZQ==", Base64.DEFAULT);
        String s1 = new String(data);
        byte[] data2 = Base64.decode("LmVmZmVjdC5mcmFt", Base64.DEFAULT);
        String s2 = new String(data2);
        byte[] data3 = Base64.decode("LnBob3RvX2VkaXRvcg==", Base64.DEFAULT);
        String s3 = new String(data3);

        String packageName = (context.getPackageName()).toLowerCase(Locale.getDefault());
        byte[] data1 = Base64.decode("MzQ=", Base64.DEFAULT);
        String as = new String(data1);
        // The check fails if the length differs from the decoded number or if any one of the three
        // fragments is missing; the fragments are lowercased too, so the contains checks match
        // regardless of case.
        if (packageName.length() != Integer.valueOf(as).intValue()
                || (!packageName.contains(s3.toLowerCase(Locale.getDefault())))
                || !packageName.contains(s1.toLowerCase(Locale.getDefault()))
                || !packageName.contains(s2.toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();

        }
    }
}
