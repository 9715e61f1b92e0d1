// Stand-in for the ironSource ad SDK, which is not served: it shows no ad and reaches no network.
// No interstitial is ready until loadInterstitial() has been called; showInterstitial() then
// reports the ad closed to the listener set at that time, posted on the main looper.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;

    public static void loadInterstitial() {
        interstitialReady = true;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void showInterstitial() {
        interstitialReady = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdClosed();
                }
            }
        });
    }
}
