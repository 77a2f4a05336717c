// Plain stand-in of the ad SDK (no registry serves it): written from the app's callers; it never serves an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    /** One callback for both callback sets the app uses; every method has a no-op default. */
    interface DislikeInteractionCallback {
        default void onShow() {
        }

        default void onSelected(int position, String value, boolean enforce) {
            onSelected(position, value);
        }

        default void onSelected(int position, String value) {
        }

        default void onCancel() {
        }

        default void onRefuse() {
        }
    }
}
