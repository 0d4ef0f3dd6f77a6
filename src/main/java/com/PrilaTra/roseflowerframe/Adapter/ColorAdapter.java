/*
 * Builds one tappable square view per entry of R.array.listColor inside the given container. Each
 * square passes its own colour to whichever listener is set at the moment it is tapped, and
 * release empties the container and drops the listener.
 */
package com.PrilaTra.roseflowerframe.Adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.PrilaTra.rose.flower.frame.R;
import com.CustomLib.listener.OnCustomClickListener;
import com.CustomLib.util.UtilLib;

/**
 * Fills a container with one square swatch per colour of R.array.listColor; tapping a swatch reports
 * its colour.
 */
public class ColorAdapter {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private LinearLayout container;

    private OnColorSelectedListener listener;

    public ColorAdapter(Context context, LinearLayout container) {
        this.container = container;

        // Side of 40dp converted to pixels and truncated: density 1.5 gives 60 px, and the left
        // margin below is then 60 / 8 = 7 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);

        for (final int color : context.getResources().getIntArray(R.array.listColor)) {

            View swatch = new View(context);
            swatch.setBackgroundColor(color);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 8;
            // Swatches are appended after any views already in the container; the constructor
            // never clears it.
            container.addView(swatch, params);

            UtilLib.getInstance().setOnTouchClickEffect(swatch, new OnCustomClickListener() {
                @Override
                public void onCustomClick(View v, MotionEvent event) {
                    // The listener is read at tap time, so it can be set after construction, and
                    // taps after release do nothing.
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    // bỏ các ô màu và listener
    public void release() {
        container.removeAllViews();
        listener = null;
    }
}
