/*
 * Callback PhotoEditorActivity implements to load the chosen filter asset and lay it over the
 * photo.
 */
package com.PrilaTra.roseflowerframe.Listener;

/**
 * Báo filter được chọn, position bắt đầu từ 1
 */
public interface FilterSelectListener {

    void onFilterSelected(int position);
}
