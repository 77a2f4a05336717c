// Plain stand-in of the ad SDK (no registry serves it): written from the app's callers; it never serves an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
