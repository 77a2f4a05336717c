package com.draderix.chess.ui.mine.activity;

import com.draderix.chess.ui.main.activity.WebDetailsActivity;

/** The user agreement, a local page in assets. */
public class UserFileWebActivity extends WebDetailsActivity {

    @Override
    protected String pageUrl() {
        return "file:///android_asset/user_agreement.html";
    }

    @Override
    protected String pageTitle() {
        return "用户协议";
    }
}
