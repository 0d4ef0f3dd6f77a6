package com.PrilaTra.roseflowerframe.AllTab;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.roseflowerframe.Adapter.ColorAdapter;
import com.PrilaTra.roseflowerframe.Listener.EditorTabListener;
import com.ColorPicker.ColorPickerDialog;
import com.CustomLib.listener.OnCustomClickListener;
import com.CustomLib.util.ResourceUtil;
import com.CustomLib.util.UtilLib;

/**
 *  Xử lý màu nền cho PhotoEditor
 */

public class TabColorPhotoEditor implements ColorAdapter.OnColorSelectedListener, OnCustomClickListener {

    // Màn hình chính
    private PhotoEditorActivity activity;

    // callback báo khi tab bị ẩn
    private EditorTabListener callback;

    // màu được chọn
    private int selectedColor = Color.WHITE;

    // adapter hiện thị các màu
    private ColorAdapter colorAdapter;

    // color picker, chọn màu tùy biến
    private ColorPickerDialog colorPicker;

    @BindView(R.id.rootTabColor)
    LinearLayout rootTabColor;
    @BindView(R.id.containerListColor)
    LinearLayout containerListColor;
    @BindView(R.id.btnChooseColorTextEditor)
    ImageView btnChooseColorTextEditor;

    /**
     * Views are looked up in the activity's own layout, so it must contain rootTabColor,
     * containerListColor and btnChooseColorTextEditor before this object is built.
     */
    public TabColorPhotoEditor(PhotoEditorActivity activity) {
        this.activity = activity;

        // lấy các view
        ButterKnife.bind(this, activity);

        // mặc định màu nền tab
        int bgColor = ResourceUtil.getColor(activity, R.color.colorBackgroundTab);
        rootTabColor.setBackgroundColor(bgColor);

        UtilLib.getInstance().setOnTouchClickEffect(btnChooseColorTextEditor, this);

        // bắt sự kiện check màu được chọn
        colorAdapter = new ColorAdapter(activity, containerListColor);
        colorAdapter.setOnColorSelectedListener(this);
    }

    /**
     * ẩn hiện menu trên tab
     * @param visibility hiện ẩn như View Visibility
     */
    public void setTabVisibility(int visibility) {

        // Only a real change is applied; repeating the current visibility does nothing and fires
        // no callback.
        if (rootTabColor.getVisibility() != visibility) {

            rootTabColor.setVisibility(visibility);

            // callback trả về tab ẩn
            if (callback != null && visibility == View.GONE) {

                // Only GONE counts as hidden; INVISIBLE changes the view but does not notify the
                // callback.
                callback.onTabHidden();
            }
        }
    }

    // todo ==================== COLOR PICKER =====================
    public EditorTabListener getCallback() {
        return callback;
    }

    public void setCallback(EditorTabListener callback) {
        this.callback = callback;
    }

    /**
     * Hiển thị color picker, chọn màu nền tùy ý
     * @param context
     * @param initColor
     */
    public void showColorPicker(Context context, int initColor) {

        // The dialog is built once, so initColor is used only on the first call; later calls
        // reopen the same dialog.
        if (colorPicker == null) {

            selectedColor = initColor;

            colorPicker = new ColorPickerDialog(context, selectedColor);

            // hiện thị mã màu
            colorPicker.setHexValueEnabled(true);

            colorPicker.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {

                @Override
                public void onColorChanged(int color) {

                    // Each change from the picker is applied to the activity at once, not when the
                    // dialog closes.
                    selectedColor = color;

                    // áp dụng màu
                    activity.applyColor(selectedColor);
                }

            });
        }

        colorPicker.show();
    }

    // todo ======================= EVENT ==================================
    @Override
    public void onCustomClick(View v, MotionEvent event) {

        // chọn màu tùy biến
        showColorPicker(activity, selectedColor);
    }

    /**
     * Colors from the list and from the picker both land in selectedColor and are applied the same
     * way.
     */
    @Override
    public void onColorSelected(int color) {

        // message khi chọn 1 màu trong adapter
        selectedColor = color;

        // áp dụng màu
        activity.applyColor(selectedColor);
    }


    // todo ================================ PUBLIC METHOD ===========================
    /**
     * Ẩn menu nếu đang hiển thị
     * @return true nếu có ẩn
     */
    public boolean hideIfVisible() {

        // Returns true only when this call hid the tab, and false if it was already INVISIBLE or
        // GONE.
        if (rootTabColor.getVisibility() == View.VISIBLE) {

            setTabVisibility(View.GONE);

            return true;
        }

        return false;
    }

    // hủy adapter lúc thoát màn hình
    public void clearAdapter() {

        if (colorAdapter != null) {
            colorAdapter.release();
        }
    }

}
