/*
 * Builder fills a Bundle that build() attaches as the fragment's arguments, and onCreateView reads
 * every setting back from it and wires each button to one outcome. Button outcomes go through
 * finish, which reports and then dismisses. A back press or outside touch arrives in onCancel,
 * which only reports. Both paths meet in onOutcome, which reads the listener from the arguments
 * and passes it the value of the ratingBar field, so it depends on onCreateView having run first.
 */
package com.brilevel.effect.frame.photo_editor.customlibs.rateme;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilevel.effect.frame.photo_editor.R;

/**
 * Asks for a rating. A high rating opens the store page, a low one asks for feedback by e-mail;
 * Share sends the store link. Every outcome opts out of the timer and goes to the listener. The
 * Builder's settings travel in the arguments, so the dialog survives recreation.
 */
public class RateMeDialog extends DialogFragment {

    private static final String KEY_PACKAGE = "package";
    private static final String KEY_APP_NAME = "app_name";
    private static final String KEY_HEADER_COLOR = "header_color";
    private static final String KEY_BODY_COLOR = "body_color";
    private static final String KEY_BODY_TEXT_COLOR = "body_text_color";
    private static final String KEY_RATE_PRESSED_COLOR = "rate_pressed_color";
    private static final String KEY_ICON = "icon";
    private static final String KEY_SHOW_SHARE = "show_share";
    private static final String KEY_SHOW_OK = "show_ok";
    private static final String KEY_FEEDBACK_EMAIL = "feedback_email";
    private static final String KEY_LISTENER = "listener";
    /**
     * Compared with >=, so 4 itself is high: 4 opens the store and 3.5 goes to the feedback
     * question.
     */
    private static final float HIGH_RATING = 4;

    /**
     * Kept as a field because onOutcome reads its rating later, even after the low-rating path has
     * hidden the bar.
     */
    private RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rateme_dialog, container, false);
        // Colours missing from the arguments read as 0, which is fully transparent, so a Builder
        // that never set them leaves the header and body see-through.
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt(KEY_HEADER_COLOR));
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(KEY_BODY_COLOR));
        if (args.getInt(KEY_ICON) != 0) {
            ImageView icon = view.findViewById(R.id.rateme_icon);
            icon.setImageResource(args.getInt(KEY_ICON));
            icon.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.rateme_app_name)).setText(args.getString(KEY_APP_NAME));
        final TextView text = view.findViewById(R.id.rateme_text);
        text.setTextColor(args.getInt(KEY_BODY_TEXT_COLOR));
        text.setText(getString(R.string.rateme_question, args.getString(KEY_APP_NAME)));
        ratingBar = view.findViewById(R.id.rateme_rating);
        final Button share = view.findViewById(R.id.rateme_share);
        final Button ok = view.findViewById(R.id.rateme_ok);
        final View feedback = view.findViewById(R.id.rateme_feedback);
        // Missing booleans read as false, so Share and OK stay hidden unless the Builder turned
        // them on.
        share.setVisibility(args.getBoolean(KEY_SHOW_SHARE) ? View.VISIBLE : View.GONE);
        ok.setVisibility(args.getBoolean(KEY_SHOW_OK) ? View.VISIBLE : View.GONE);
        // OK shows the pressed colour while touched and the header colour otherwise. The empty
        // state set matches every state, so it has to be added after the pressed one.
        StateListDrawable okBackground = new StateListDrawable();
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(KEY_RATE_PRESSED_COLOR)));
        okBackground.addState(new int[]{}, new ColorDrawable(args.getInt(KEY_HEADER_COLOR)));
        ok.setBackground(okBackground);

        // Any change brings back a hidden OK, including a rating set in code, so OK appears once a
        // star is chosen.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                ok.setVisibility(View.VISIBLE);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 5 stars marks the app as rated, opens the store page for the package
                // and closes the dialog. 2 stars replaces the question with the feedback prompt,
                // hides the bar, Share and OK, and leaves the dialog open until Yes or No is
                // pressed.
                if (ratingBar.getRating() >= HIGH_RATING) {
                    RateMeDialogTimer.setRated(getActivity());
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString(KEY_PACKAGE))));
                    finish(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_STORE);
                } else {
                    text.setText(R.string.rateme_feedback);
                    ratingBar.setVisibility(View.GONE);
                    share.setVisibility(View.GONE);
                    ok.setVisibility(View.GONE);
                    feedback.setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.rateme_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString(KEY_FEEDBACK_EMAIL)));
                mail.putExtra(Intent.EXTRA_SUBJECT, args.getString(KEY_APP_NAME));
                startActivity(mail);
                finish(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
            }
        });
        view.findViewById(R.id.rateme_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // The web form of the store link used for a high rating, built from the same
                // package name.
                send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + args.getString(KEY_PACKAGE));
                startActivity(send);
                finish(OnRatingListener.RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        return view;
    }

    /**
     * The framework closes a cancelled dialog itself, so this path reports the outcome without
     * calling finish.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onOutcome(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void finish(OnRatingListener.RatingAction action) {
        onOutcome(action);
        dismiss();
    }

    private void onOutcome(OnRatingListener.RatingAction action) {
        // Every outcome opts out, whether it is a high rating, feedback, refusal, share or
        // dismissal, so after any answer the timer stops finding the dialog due.
        RateMeDialogTimer.setOptOut(getActivity(), true);
        // Read from the arguments on each outcome rather than kept in a field, so the listener is
        // still found after the fragment is recreated from its arguments. With no listener, only
        // the opt-out happens.
        OnRatingListener listener = getArguments().getParcelable(KEY_LISTENER);
        if (listener != null) {
            listener.onRating(action, ratingBar.getRating());
        }
    }

    /**
     * Collects the dialog's settings into its arguments.
     */
    public static class Builder {
        /**
         * Each setter writes one key and returns the Builder so calls can chain. Setting a key
         * twice keeps the last value.
         */
        private final Bundle args = new Bundle();

        public Builder(String appPackageName, String appName) {
            args.putString(KEY_PACKAGE, appPackageName);
            args.putString(KEY_APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(KEY_HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(KEY_BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(KEY_BODY_TEXT_COLOR, color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(KEY_RATE_PRESSED_COLOR, color);
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            args.putInt(KEY_ICON, iconResId);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(KEY_SHOW_SHARE, show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(KEY_SHOW_OK, show);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(KEY_FEEDBACK_EMAIL, email);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(KEY_LISTENER, listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
