/*
 * Produces a device identifier string plus a flag for its source: the DRM framework's unique
 * device id in Base64 when a MediaDrm session opens, otherwise a screen-size string.
 */
package com.normeno.app.epub.util;

import android.app.Activity;
import android.media.MediaDrm;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;

import androidx.annotation.Keep;

import java.util.UUID;

import logging.Logger;

@Keep
public class MediaDRMUtilOrDeviceResolution {
    /**
     * The Integer is 1 for a DRM id and 0 for the screen-size fallback, so callers can tell which
     * form they got.
     */
    public static Pair<String, Integer> getDeviceMediaDRMOrScreenSize(boolean hasAd, Activity activity) {
        String mediaDRM = getMediaDRM();
        if (mediaDRM == null) {
            String screenSize = getDeviceScreenSize(hasAd, activity);
            return new Pair<>(screenSize, 0);
        } else {
            return new Pair<>(mediaDRM, 1);
        }
    }

    private static String getDeviceScreenSize(boolean hasAd, Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // the shorter side always comes first in the result
        if (width > height) {
            Logger.d("swapping screen width and height in landscape mode for successful decryption. After swapping: (" + height + "X" + width + ")");
            int temp = height;
            height = width;
            width = temp;
        }
        // Without an ad the height becomes 0 with an F suffix: a 1080x2340 display gives 1080X0F,
        // and with an ad 1080X2340.
        if (hasAd == false) {
            return width + "X" + 0 + "F";
        } else {
            return width + "X" + height;
        }

    }

    public static String getMediaDRM() {
        final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
        // Any failure, including an unsupported scheme, yields null, which sends the caller to the
        // screen-size path.
        try {
            MediaDrm mDrm = new MediaDrm(WIDEVINE_UUID);
            String deviceId = Base64.encodeToString(mDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID), Base64.NO_WRAP);
            return deviceId;
        } catch (Exception e) {
            return null;
        }
    }

}
