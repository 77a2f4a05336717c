/*
 * Fills the custom dislike layout's list with the ad's filter words. A tap dismisses the dialog
 * first and then passes the tapped word to the listener, if one has been set. The listener is read
 * at tap time, so it may be set before or after the dialog is shown.
 */
package com.draderix.chess.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.draderix.chess.R;

import java.util.List;

/**
 * Custom dislike dialog for an express ad: lists the ad's filter words and reports the tapped one.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    private final List<FilterWord> mWords;
    /**
     * Optional and mutable; a null value means taps only dismiss the dialog.
     */
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        mWords = words;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = findViewById(R.id.lv_dislike_words);
        // ArrayAdapter with simple_list_item_1 shows each FilterWord's toString() as the row text.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mWords));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mOnDislikeItemClick != null) {
                // The position indexes mWords directly, which holds because the adapter was built
                // on that same list.
                mOnDislikeItemClick.onItemClick(mWords.get(position));
            }
        });
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
