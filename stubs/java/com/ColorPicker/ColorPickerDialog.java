/*
 * Stand-in for the outside colour-picker library com.ColorPicker, written from the colour tabs'
 * calls: the plainest working picker, a preview of the colour beside a hex field.
 */
package com.ColorPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ColorPickerDialog extends Dialog implements TextWatcher {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final View preview;

    private final EditText hexValue;

    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);

        preview = new View(context);
        preview.setBackgroundColor(initialColor);

        hexValue = new EditText(context);
        hexValue.setSingleLine();
        hexValue.setText(String.format("#%08X", initialColor));
        hexValue.addTextChangedListener(this);
        hexValue.setVisibility(View.GONE);

        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(size / 4, size / 4, size / 4, size / 4);
        layout.addView(preview, new LinearLayout.LayoutParams(size, size));
        layout.addView(hexValue, new LinearLayout.LayoutParams(size * 4, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    public void setHexValueEnabled(boolean enabled) {
        hexValue.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    // each valid #RRGGBB or #AARRGGBB is reported at once; other text is ignored
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (!text.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            return;
        }
        int color = Color.parseColor(text);
        preview.setBackgroundColor(color);
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
