/*
 * Wraps one AdMob interstitial that is requested at construction and requested again each time it
 * closes, so that a later show can find it loaded. The public methods pair showing the ad with a
 * navigation step: finishing an Activity, starting an Activity, or none. When the ad is not
 * loaded, that step runs at once instead. A static click counter gates only the Context overload,
 * which shows the ad at most once every three calls.
 */
package com.brilevel.effect.frame.photo_editor.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    private InterstitialAd mInterstitialAd;
    private Context mContext;
    /**
     * The counter is static, so counts build up across all Ads instances. Most overloads raise it,
     * but only showInterstitial(Context) compares it with MaxIntertitial.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;

    public Ads(@NonNull Context context) {
        this.mContext = context;
        // The ad unit id is stored Base64-encoded and decoded here before it is assigned.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi03Nzk3MjA3MDE0NjU3MjczLzI5NjE2MDg0MDQ=",Base64.DEFAULT);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(new String(data));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Context context) {
        countClickIntertitial++;
        // Example: the counter starts at 1, and successive calls raise it to 2, 3, then 4. So the
        // third call since the last reset shows the ad if it is loaded, and the counter resets to
        // 1. Calls that don't show the ad finish the Activity right away.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            showAdThenFinish(context);
            countClickIntertitial = 1;
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
    public void showInterstitial() {
        countClickIntertitial++;
        // Shows the ad with no counter check and no reset, and no navigation follows.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();
        }
    }
    public void showInterstitial(Class<?> aClass) {
        countClickIntertitial++;
        // When no ad is loaded, the activity starts at once, so navigation never waits on an ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThenStart(aClass);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, aClass));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickIntertitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThenStart(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    public void selfInterstitial(Intent intent) {
        // Shows the ad only when it is loaded and otherwise does nothing. No navigation follows
        // either way.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAd();
        }
    }

    private void showAd() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThenFinish(Context context) {
        // The finish is deferred to onAdClosed, so the Activity ends only after the user dismisses
        // the ad. The reload comes first to prepare the next show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mInterstitialAd.show();
    }

    private void showAdThenStart(Class<?> aClass) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // Starts the target from the context given to the constructor once the ad is
                // dismissed.
                mContext.startActivity(new Intent(mContext, aClass));
            }
        });
        mInterstitialAd.show();
    }
    private void showAdThenStart(Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mInterstitialAd.show();
    }
}
