/*
 * Callback a tab calls after hiding its panel; TextEditorActivity uses it to give focus and the
 * keyboard back.
 */
package com.PrilaTra.roseflowerframe.Listener;

/**
 * Báo khi một tab của màn hình soạn thảo bị ẩn
 */
public interface EditorTabListener {

    void onTabHidden();
}
