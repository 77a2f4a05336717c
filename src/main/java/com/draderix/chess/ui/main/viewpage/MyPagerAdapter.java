/*
 * Supplies the guide's fixed set of pages as fragments, each a full-bleed picture; the last page
 * adds a button that starts MainActivity and finishes the hosting activity. getItem passes the
 * page position in the fragment's arguments, and GuidePage reads it back in onCreateView to decide
 * whether to add the button. The button reaches the activity through a static field, so
 * setForActivity must run before the last page's button is tapped.
 */
package com.draderix.chess.ui.main.viewpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draderix.chess.R;
import com.draderix.chess.ui.main.activity.MainActivity;

/**
 * The guide's pages: a placeholder picture each; the last one has the button that closes the
 * guide and opens the main screen.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * Also read by Circle for its dot count and by GuidePage to find the last page, position
     * PAGE_COUNT - 1 = 2.
     */
    static final int PAGE_COUNT = 3;
    /**
     * Static because GuidePage is a static nested class with no adapter instance to read from.
     */
    private static Activity activity;

    public MyPagerAdapter(FragmentManager fm) {
        // With this behaviour only the visible page is resumed; the others are held at the started
        // state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setForActivity(Activity activity) {
        MyPagerAdapter.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        GuidePage page = new GuidePage();
        Bundle args = new Bundle();
        // The position travels in the arguments bundle, which the framework restores when it
        // recreates a fragment through its empty constructor.
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public static class GuidePage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int position = requireArguments().getInt("position");
            FrameLayout root = new FrameLayout(requireContext());
            ImageView image = new ImageView(requireContext());
            image.setImageResource(R.drawable.icon_guide_page);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(image);
            if (position == PAGE_COUNT - 1) {
                Button enter = new Button(requireContext());
                enter.setText("立即体验");
                enter.setTextColor(Color.WHITE);
                enter.setBackgroundColor(Color.rgb(139, 69, 19));
                enter.setOnClickListener(v -> {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                // Margin in pixels above the bottom edge.
                params.bottomMargin = 160;
                root.addView(enter, params);
            }
            return root;
        }
    }
}
