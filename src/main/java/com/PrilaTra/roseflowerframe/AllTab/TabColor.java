/*
 * Drives the text colour tab of TextEditorActivity. It binds its views from the activity's layout,
 * fills the swatch row through ColorAdapter, and sends every colour, whether from a swatch or from
 * the custom picker, through onColorSelected to activity.applyColor. setTabVisibility and
 * hideIfVisible show and hide the panel and tell the activity when it closes.
 */
package com.PrilaTra.roseflowerframe.AllTab;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.ActivityAndroid.TextEditorActivity;
import com.PrilaTra.roseflowerframe.Adapter.ColorAdapter;
import com.ColorPicker.ColorPickerDialog;
import com.CustomLib.listener.OnCustomClickListener;
import com.CustomLib.util.ResourceUtil;
import com.CustomLib.util.UtilLib;

/**
 *  Xử lý màu chữ cho TextEditor
 */
public class TabColor implements ColorAdapter.OnColorSelectedListener, OnCustomClickListener {

    // Màn hình soạn chữ
    private TextEditorActivity activity;

    // màu được chọn
    private int selectedColor = Color.BLACK;

    // color picker, chọn màu tùy biến
    private ColorPickerDialog colorPicker;

    /**
     * Filled by ButterKnife, which needs these fields non-private; they stay null until the
     * constructor's bind call has run.
     */
    @BindView(R.id.rootTabColor)
    LinearLayout rootTabColor;
    @BindView(R.id.containerListColor)
    LinearLayout containerListColor;
    @BindView(R.id.btnChooseColorTextEditor)
    ImageView btnChooseColorTextEditor;

    public TabColor(TextEditorActivity activity) {
        this.activity = activity;

        // lấy các view
        ButterKnife.bind(this, activity);

        // Uses the bound fields, so it must follow the bind call above, which in turn needs the
        // activity's setContentView to have already run.
        rootTabColor.setBackgroundColor(ResourceUtil.getColor(activity, R.color.colorBackgroundTab));

        UtilLib.getInstance().setOnTouchClickEffect(btnChooseColorTextEditor, this);

        new ColorAdapter(activity, containerListColor).setOnColorSelectedListener(this);
    }

    /**
     * ẩn hiện menu trên tab, báo activity khi tab bị ẩn
     */
    public void setTabVisibility(int visibility) {

        // Only a real change acts, so hiding a tab that is already hidden never calls onTabHidden
        // and never raises the keyboard.
        if (rootTabColor.getVisibility() != visibility) {

            rootTabColor.setVisibility(visibility);

            if (visibility == View.GONE) {
                activity.onTabHidden();
            }
        }
    }

    @Override
    public void onCustomClick(View v, MotionEvent event) {

        // chọn màu tùy biến, mỗi màu hợp lệ được áp dụng ngay
        if (colorPicker == null) {

            // Created on the first tap only, starting from the colour selected at that moment;
            // later taps show the same dialog instance.
            colorPicker = new ColorPickerDialog(activity, selectedColor);
            colorPicker.setHexValueEnabled(true);
            colorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

                @Override
                public void onColorChanged(int color) {
                    // Routed through onColorSelected so that picker colours and swatch colours
                    // update selectedColor in the same way.
                    onColorSelected(color);
                }
            });
        }

        colorPicker.show();
    }

    @Override
    public void onColorSelected(int color) {

        selectedColor = color;

        // áp dụng màu chữ
        activity.applyColor(selectedColor);
    }

    /**
     * Ẩn menu nếu đang hiển thị
     * @return true nếu có ẩn
     */
    public boolean hideIfVisible() {

        // INVISIBLE also counts as not shown, so only a VISIBLE panel makes this return true and
        // use up the back press.
        if (rootTabColor.getVisibility() == View.VISIBLE) {

            setTabVisibility(View.GONE);

            return true;
        }

        return false;
    }
}
