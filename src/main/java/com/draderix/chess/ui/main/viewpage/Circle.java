package com.draderix.chess.ui.main.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of the guide: one dot a page, the chosen page's dot filled and larger.
 */
public class Circle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = MyPagerAdapter.PAGE_COUNT;
    private int chosen;

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the page at the zero-based position as the current one. */
    public void choose(int position) {
        chosen = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == chosen ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * step, getHeight() / 2f, i == chosen ? radius * 1.5f : radius, paint);
        }
    }
}
