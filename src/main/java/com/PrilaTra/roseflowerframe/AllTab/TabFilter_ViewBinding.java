/*
 * Resolves the nine views that TabFilter uses from the source view and assigns them to its
 * package-private fields. These are the list panel, the original-filter button and its background,
 * the alpha seekbar with its two labels, the loading spinner, the list container and the seekbar
 * row. TabFilter passes its activity's decor view as the source, so each id must exist somewhere
 * in that window. A missing id, or a view of another class, throws with the field's name in the
 * message instead of leaving a null.
 */
package com.PrilaTra.roseflowerframe.AllTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.PrilaTra.rose.flower.frame.R;

public class TabFilter_ViewBinding implements Unbinder {
    private TabFilter target;

    @UiThread
    public TabFilter_ViewBinding(TabFilter target, View source) {
        this.target = target;

        target.layoutListFilter = Utils.findRequiredViewAsType(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
        target.txtAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
        target.txtTitleAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
        target.filterOriginal = Utils.findRequiredViewAsType(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
        target.bgOriginFilter = Utils.findRequiredViewAsType(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
        target.seekBarAlphaFilter = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
        target.loadingListFilter = Utils.findRequiredViewAsType(source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
        target.listFilter = Utils.findRequiredViewAsType(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
        target.layoutSeekBar = Utils.findRequiredViewAsType(source, R.id.layoutSeekBar, "field 'layoutSeekBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabFilter target = this.target;
        // A second unbind throws, because the first call has already set target to null. The
        // fields are then nulled so the tab no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutListFilter = null;
        target.txtAlphaFilter = null;
        target.txtTitleAlphaFilter = null;
        target.filterOriginal = null;
        target.bgOriginFilter = null;
        target.seekBarAlphaFilter = null;
        target.loadingListFilter = null;
        target.listFilter = null;
        target.layoutSeekBar = null;
    }
}
