/*
 * Looks up the three views that TabColorPhotoEditor reads through its @BindView fields and writes
 * them into those package-private fields, then nulls them on unbind. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, so a missing id or a view of another class fails at once
 * with an exception naming the field.
 */
package com.PrilaTra.roseflowerframe.AllTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.PrilaTra.rose.flower.frame.R;

public class TabColorPhotoEditor_ViewBinding implements Unbinder {
    private TabColorPhotoEditor target;

    @UiThread
    public TabColorPhotoEditor_ViewBinding(TabColorPhotoEditor target, View source) {
        this.target = target;

        target.rootTabColor = Utils.findRequiredViewAsType(source, R.id.rootTabColor, "field 'rootTabColor'", LinearLayout.class);
        target.containerListColor = Utils.findRequiredViewAsType(source, R.id.containerListColor, "field 'containerListColor'", LinearLayout.class);
        target.btnChooseColorTextEditor = Utils.findRequiredViewAsType(source, R.id.btnChooseColorTextEditor, "field 'btnChooseColorTextEditor'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabColorPhotoEditor target = this.target;
        // Unbinding twice is an error: the first call clears target, so a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootTabColor = null;
        target.containerListColor = null;
        target.btnChooseColorTextEditor = null;
    }
}
