/*
 * Runs the photo editing screen: a colour tab repaints the editing area, a filter tab loads a PNG
 * from the assets and lays it over the photo, and the Text button opens TextEditorActivity. The
 * tabs are built in onCreate only after the layout and the screen width are in place. They report
 * choices back through applyColor and onFilterSelected. A back press closes an open tab before the
 * screen is left, and onDestroy releases the colour swatches and stops the filter list from
 * loading.
 */
package com.PrilaTra.roseflowerframe.ActivityAndroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.AllTab.TabColorPhotoEditor;
import com.PrilaTra.roseflowerframe.AllTab.TabFilter;
import com.PrilaTra.roseflowerframe.Listener.FilterSelectListener;
import com.PrilaTra.roseflowerframe.Other.DeviceInfo;
import com.CustomLib.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 *  Màn hình chỉnh sửa ảnh: màu nền, filter, chữ
 */
public class PhotoEditorActivity extends Activity implements FilterSelectListener {

    private TabColorPhotoEditor tabColor;

    private TabFilter tabFilter;

    // vùng chỉnh sửa, nền đổi theo màu được chọn
    private View layoutEditor;

    // ảnh filter phủ lên ảnh gốc
    private ImageView imgFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);

        layoutEditor = findViewById(R.id.layoutEditor);
        imgFilter = findViewById(R.id.imgFilter);

        // TabFilter tính kích thước item từ chiều rộng màn hình
        DeviceInfo.screenWidth = getResources().getDisplayMetrics().widthPixels;

        tabColor = new TabColorPhotoEditor(this);
        // Keep this after the screenWidth assignment above, because the tab depends on that value
        // already being set.
        tabFilter = new TabFilter(this, imgFilter);

        // nút filter gốc hiển thị ảnh đang sửa
        ImageView imgPhoto = findViewById(R.id.imgPhoto);
        // The photo in the layout must be a BitmapDrawable: any other drawable makes this cast
        // throw, and a missing one gives a NullPointerException on getBitmap, so onCreate fails
        // either way.
        tabFilter.setBackgroundBitmap(((BitmapDrawable) imgPhoto.getDrawable()).getBitmap());
    }

    // nút trên thanh công cụ (android:onClick)
    public void onToolClick(View v) {
        if (v.getId() == R.id.btnColor) {
            tabColor.setTabVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.btnFilter) {
            tabFilter.setListVisibility(View.VISIBLE);
        } else {
            // Every id other than the two tab buttons opens the text editor, so btnText needs no
            // branch of its own.
            startActivity(new Intent(this, TextEditorActivity.class));
        }
    }

    // đổi màu nền vùng chỉnh sửa
    public void applyColor(int color) {
        layoutEditor.setBackgroundColor(color);
    }

    @Override
    public void onFilterSelected(int position) {
        // Position 1 reads filter/filter1.png and position 3 reads filter/filter3.png;
        // try-with-resources closes the stream whether or not decoding succeeds.
        try (InputStream in = getAssets().open("filter/filter" + position + ".png")) {
            Bitmap filter = BitmapFactory.decodeStream(in);
            tabFilter.setFilteredBitmap(filter);
            imgFilter.setImageBitmap(filter);
            imgFilter.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, so the overlay and the tab keep their
            // previous bitmap and visibility.
            LogUtil.error("PhotoEditor", "filter " + position + ": " + e);
        }
    }

    // ảnh filter có hiển thị trên ảnh gốc hay không
    public void setFilterApplied(boolean applied) {
        // GONE rather than INVISIBLE, so a hidden overlay takes no layout space; its bitmap stays
        // set and can be shown again.
        imgFilter.setVisibility(applied ? View.VISIBLE : View.GONE);
    }

    public void updateFilterView() {
        // Shows whatever bitmap the filter tab currently holds, which is null while no filter has
        // been chosen.
        imgFilter.setImageBitmap(tabFilter.getCurrentBitmap());
    }

    @Override
    public void onBackPressed() {
        // tab đang mở được đóng trước khi thoát
        if (tabColor.hideIfVisible() || tabFilter.hideIfVisible()) {
            // The || skips the filter tab once the colour tab has hidden, so one press closes at
            // most one tab; a true result means the press was used up and the activity stays open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy: clearing the adapter leaves the swatch container empty, and
        // cancelling keeps a list that is still loading from being filled after the screen is
        // gone.
        tabColor.clearAdapter();
        tabFilter.cancelLoad();
        super.onDestroy();
    }
}
