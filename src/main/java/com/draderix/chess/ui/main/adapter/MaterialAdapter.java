package com.draderix.chess.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draderix.chess.R;
import com.draderix.chess.bean.OfficeDataBean;

import java.util.List;

/**
 * Row of a material list: the item's name, its cover and its click volume. The list adapters of
 * this package differ only in the row layout their screen hands them.
 */
public class MaterialAdapter extends BaseQuickAdapter<OfficeDataBean, BaseViewHolder> {

    private Context context;

    RequestOptions options = new RequestOptions()
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .centerCrop();

    public MaterialAdapter(int layoutResId, List<OfficeDataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeDataBean item) {
        helper.setText(R.id.tv_item_material_name, item.getMaterialName());
        helper.setText(R.id.tv_item_material_volume, item.getMaterialClickVolume());
        ImageView cover = helper.getView(R.id.iv_item_material_cover);
        Glide.with(context.getApplicationContext())
                .load(item.getMaterialCover())
                .apply(options)
                .into(cover);
    }
}
