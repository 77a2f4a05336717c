package com.draderix.chess.ui.mine.activity;

import com.draderix.chess.ui.main.activity.WebDetailsActivity;

/** The privacy policy, a local page in assets. */
public class PrivateFileWebActivity extends WebDetailsActivity {

    @Override
    protected String pageUrl() {
        return "file:///android_asset/private_policy.html";
    }

    @Override
    protected String pageTitle() {
        return "隐私政策";
    }
}
