/*
 * Stand-in for the outside helper library com.CustomLib, written from its callers in AllTab/.
 */
package com.CustomLib.listener;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {

    // called when a touch on the view ends
    void onCustomClick(View v, MotionEvent event);
}
