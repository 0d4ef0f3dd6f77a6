/*
 * Fills the rootTabColor, containerListColor and btnChooseColorTextEditor fields of a TabColor
 * from a source view hierarchy and clears them on unbind. It uses the same ids and view classes as
 * the binding for TabColorPhotoEditor.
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

public class TabColor_ViewBinding implements Unbinder {
    private TabColor target;

    @UiThread
    public TabColor_ViewBinding(TabColor target, View source) {
        this.target = target;

        target.rootTabColor = Utils.findRequiredViewAsType(source, R.id.rootTabColor, "field 'rootTabColor'", LinearLayout.class);
        target.containerListColor = Utils.findRequiredViewAsType(source, R.id.containerListColor, "field 'containerListColor'", LinearLayout.class);
        target.btnChooseColorTextEditor = Utils.findRequiredViewAsType(source, R.id.btnChooseColorTextEditor, "field 'btnChooseColorTextEditor'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabColor target = this.target;
        // The first unbind sets target to null, so a repeated call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootTabColor = null;
        target.containerListColor = null;
        target.btnChooseColorTextEditor = null;
    }
}
