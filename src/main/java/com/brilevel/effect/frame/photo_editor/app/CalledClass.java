/*
 * Shows the app's rate-me dialog, either gated by RateMeDialogTimer through RateUs or without any
 * check through showRateMe. Both paths build the same dialog, with the app's colors, icon,
 * feedback by e-mail and a share button. Its listener, for the listed closing actions, sets
 * SaveActivity.rate_type to -1 and sets the timer's opt-out flag to false.
 */
package com.brilevel.effect.frame.photo_editor.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.brilevel.effect.frame.photo_editor.R;
import com.brilevel.effect.frame.photo_editor.activity.SaveActivity;
import com.brilevel.effect.frame.photo_editor.customlibs.rateme.DefaultOnRatingListener;
import com.brilevel.effect.frame.photo_editor.customlibs.rateme.OnRatingListener;
import com.brilevel.effect.frame.photo_editor.customlibs.rateme.RateMeDialog;
import com.brilevel.effect.frame.photo_editor.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {

    public static void RateUs(Context context) {
        // Shows the dialog only when the timer check with the arguments 3 and 6 passes and the app
        // is not yet recorded as rated.
        if (RateMeDialogTimer.shouldShowRateDialog(context, 3, 6) && !RateMeDialogTimer.wasRated(context)) {
            showCustomRateMeDialog(context);
        }
    }

    public static void showRateMe(Context context) {
        showCustomRateMeDialog(context);
    }

    /**
     * mContext must be an Activity, because the dialog is shown through its FragmentManager. Any
     * other Context fails the cast when the dialog is shown.
     */
    private static void showCustomRateMeDialog(final Context mContext) {
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());
                        // Actions are matched by their enum name. Any action not in this list
                        // leaves rate_type and the opt-out flag unchanged.
                        List<String> actionNames = Arrays.asList(
                                "LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK",
                                "DISMISSED_WITH_CROSS",
                                "SHARED_APP");
                        if (actionNames.contains(action.name())) {
                            SaveActivity.rate_type=-1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    @Override
                    public int describeContents() {
                        // These Parcelable methods come with the listener type. writeToParcel
                        // writes no fields.
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build()
                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
