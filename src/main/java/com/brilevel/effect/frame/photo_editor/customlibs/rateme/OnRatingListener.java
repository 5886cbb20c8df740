package com.brilevel.effect.frame.photo_editor.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how the rate dialog ended. Parcelable, so it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {

    /**
     * One value for each way the dialog can end.
     */
    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK
    }

    /**
     * rating is the bar's value when the dialog ended, also for dismissals and refusals.
     */
    void onRating(RatingAction action, float rating);
}
