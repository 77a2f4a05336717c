/*
 * Adds nothing to MaterialAdapter. The layout id chosen by the screen sets how the rows look.
 */
package com.draderix.chess.ui.main.adapter;

import android.content.Context;

import com.draderix.chess.bean.OfficeDataBean;

import java.util.List;

public class PlayCountHorizontalAdapter extends MaterialAdapter {

    public PlayCountHorizontalAdapter(int layoutResId, List<OfficeDataBean> data, Context context) {
        super(layoutResId, data, context);
    }
}
