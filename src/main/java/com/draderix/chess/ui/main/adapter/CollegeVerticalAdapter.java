/*
 * Adds nothing to MaterialAdapter: name, click volume and cover are bound into whatever row layout
 * is given.
 */
package com.draderix.chess.ui.main.adapter;

import android.content.Context;

import com.draderix.chess.bean.OfficeDataBean;

import java.util.List;

public class CollegeVerticalAdapter extends MaterialAdapter {

    public CollegeVerticalAdapter(int layoutResId, List<OfficeDataBean> data, Context context) {
        super(layoutResId, data, context);
    }
}
