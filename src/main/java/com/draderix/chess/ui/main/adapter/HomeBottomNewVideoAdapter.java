package com.draderix.chess.ui.main.adapter;

import android.content.Context;

import com.draderix.chess.bean.OfficeDataBean;

import java.util.List;

/** The type (scene) is the one the screen also sends to the player; the row looks the same for all. */
public class HomeBottomNewVideoAdapter extends MaterialAdapter {

    public HomeBottomNewVideoAdapter(int layoutResId, List<OfficeDataBean> data, Context context, String type) {
        super(layoutResId, data, context);
    }
}
