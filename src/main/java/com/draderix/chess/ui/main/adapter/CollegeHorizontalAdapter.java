/*
 * Adds nothing to MaterialAdapter. The screen's layout id alone decides how the rows look, and
 * binding stays the same.
 */
package com.draderix.chess.ui.main.adapter;

import android.content.Context;

import com.draderix.chess.bean.OfficeDataBean;

import java.util.List;

public class CollegeHorizontalAdapter extends MaterialAdapter {

    public CollegeHorizontalAdapter(int layoutResId, List<OfficeDataBean> data, Context context) {
        super(layoutResId, data, context);
    }
}
