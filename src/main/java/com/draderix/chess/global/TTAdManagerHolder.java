package com.draderix.chess.global;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the ad SDK's manager. InitActivity sets it up once the user agrees; later launches skip
 * that step, so get() sets it up on first use.
 */
public class TTAdManagerHolder {

    private static TTAdManager sManager;

    public static void init(Context context) {
        get();
    }

    public static synchronized TTAdManager get() {
        if (sManager == null) {
            sManager = new TTAdManager();
        }
        return sManager;
    }
}
