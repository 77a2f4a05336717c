// Small working stand-in of the banner carousel library (1.x API), written from the app's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
