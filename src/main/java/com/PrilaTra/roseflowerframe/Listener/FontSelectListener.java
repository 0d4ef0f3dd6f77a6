/*
 * Callback TextEditorActivity implements to apply the chosen typeface to its EditText.
 */
package com.PrilaTra.roseflowerframe.Listener;

import android.graphics.Typeface;

/**
 * Báo font được chọn
 */
public interface FontSelectListener {

    void onFontSelected(Typeface typeface);
}
