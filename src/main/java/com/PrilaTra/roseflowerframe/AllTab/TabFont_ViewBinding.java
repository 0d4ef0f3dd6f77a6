/*
 * Assigns TabFont's rootTabFont and containerListFont from the source view and clears them on
 * unbind. Either id missing, or a view that is not a LinearLayout, throws with the field name.
 */
package com.PrilaTra.roseflowerframe.AllTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.PrilaTra.rose.flower.frame.R;

public class TabFont_ViewBinding implements Unbinder {
    private TabFont target;

    @UiThread
    public TabFont_ViewBinding(TabFont target, View source) {
        this.target = target;

        target.rootTabFont = Utils.findRequiredViewAsType(source, R.id.rootTabFont, "field 'rootTabFont'", LinearLayout.class);
        target.containerListFont = Utils.findRequiredViewAsType(source, R.id.containerListFont, "field 'containerListFont'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabFont target = this.target;
        // The first unbind nulls target, so calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootTabFont = null;
        target.containerListFont = null;
    }
}
