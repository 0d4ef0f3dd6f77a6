/*
 * Runs the text screen: an EditText whose typeface comes from a font tab and whose colour comes
 * from a colour tab. Only one tab shows at a time, and while it does the keyboard is hidden. When
 * a tab reports through onTabHidden that it has closed, the EditText gets focus and the keyboard
 * back.
 */
package com.PrilaTra.roseflowerframe.ActivityAndroid;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.AllTab.TabColor;
import com.PrilaTra.roseflowerframe.AllTab.TabFont;
import com.PrilaTra.roseflowerframe.Listener.EditorTabListener;
import com.PrilaTra.roseflowerframe.Listener.FontSelectListener;

/**
 *  Màn hình soạn chữ: font và màu chữ
 */
public class TextEditorActivity extends Activity implements EditorTabListener, FontSelectListener {

    private EditText editText;

    private TabFont tabFont;

    private TabColor tabColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);

        editText = findViewById(R.id.edtText);

        tabFont = new TabFont(this, editText, this);
        tabColor = new TabColor(this);
    }

    // nút Font / Colour: hiện tab đó, ẩn tab kia, tab thay chỗ bàn phím
    public void onToolClick(View v) {
        boolean font = v.getId() == R.id.btnFont;
        tabFont.setTabVisibility(font ? View.VISIBLE : View.GONE);
        // Any id other than btnFont shows the colour tab. Hiding the colour tab while it is
        // visible calls onTabHidden, which raises the keyboard, so the two lines below must run
        // after these to take focus and the keyboard away again.
        tabColor.setTabVisibility(font ? View.GONE : View.VISIBLE);

        editText.clearFocus();
        getInputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // tab ẩn: trả focus và bàn phím cho EditText
    @Override
    public void onTabHidden() {
        editText.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        getInputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    // màu chữ
    public void applyColor(int color) {
        editText.setTextColor(color);
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void onBackPressed() {
        // TabFont.hideIfVisible trả về false khi nó vừa ẩn tab
        if (!tabFont.hideIfVisible() || tabColor.hideIfVisible()) {
            // Because the font tab's result is inverted, a press that hides it returns here
            // without checking the colour tab; when neither tab was open, both checks fail and the
            // activity closes.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the font list from loading after the screen is destroyed.
        tabFont.cancelLoad();
        super.onDestroy();
    }
}
