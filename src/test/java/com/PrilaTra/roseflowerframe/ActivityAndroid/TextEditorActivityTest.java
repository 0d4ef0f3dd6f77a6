/*
 * Robolectric tests for TextEditorActivity. Each test starts the screen from the intent the photo
 * editor fires when its Text button is tapped, so the launch path is covered too. The tests check
 * the font list and how its items toggle, how focus and the keyboard pass between the font tab and
 * the EditText, and the colour tab with its custom picker.
 */
package com.PrilaTra.roseflowerframe.ActivityAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextEditorActivityTest {

    private TextEditorActivity activity;
    private EditText editText;

    @Before
    public void openFromThePhotoEditor() {
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        Ui.tap(editor.findViewById(R.id.btnText));
        // getNextStartedActivity returns the intent PhotoEditorActivity passed to startActivity,
        // and that intent is used to build the text screen.
        activity = Robolectric.buildActivity(TextEditorActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        editText = activity.findViewById(R.id.edtText);
    }

    private TextView font(LinearLayout items, int position) {
        // Positions are 1-based: position 2 reads the TextView of child 1.
        return items.getChildAt(position - 1).findViewById(R.id.txtFont);
    }

    @Test
    public void fontItemSetsTheTypefaceAndTappingItAgainReturnsToDefault() throws Exception {
        Ui.tap(activity.findViewById(R.id.btnFont));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rootTabFont).getVisibility());
        LinearLayout container = activity.findViewById(R.id.containerListFont);
        Ui.idleUntil(() -> container.getChildCount() > 0);
        LinearLayout items = (LinearLayout) container.getChildAt(0);
        // Expects one item per file in the fonts asset folder, each shown in its own typeface.
        assertEquals(activity.getAssets().list("fonts").length, items.getChildCount());
        assertNotNull(font(items, 1).getTypeface());
        assertNotEquals(font(items, 1).getTypeface(), font(items, 2).getTypeface());

        // The on and off colours mark which font item is selected.
        int on = activity.getColor(R.color.colorOnTabStyleTextEditor);
        int off = activity.getColor(R.color.colorOffTabStyleTextEditor);
        Ui.tap(items.getChildAt(0));
        assertSame(font(items, 1).getTypeface(), editText.getTypeface());
        assertEquals(on, font(items, 1).getCurrentTextColor());

        Ui.tap(items.getChildAt(1));
        assertSame(font(items, 2).getTypeface(), editText.getTypeface());
        assertEquals(off, font(items, 1).getCurrentTextColor());
        assertEquals(on, font(items, 2).getCurrentTextColor());

        // Tapping the selected item again deselects it and puts Typeface.DEFAULT back on the
        // EditText.
        Ui.tap(items.getChildAt(1));
        assertSame(Typeface.DEFAULT, editText.getTypeface());
        assertEquals(off, font(items, 2).getCurrentTextColor());
    }

    @Test
    public void backClosesTheFontTabAndGivesTheKeyboardBack() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(InputMethodManager.class);
        Ui.tap(activity.findViewById(R.id.btnFont));
        // Opening a tab takes focus from the EditText and hides the keyboard, as tracked by the
        // shadow input manager.
        assertFalse(editText.hasFocus());
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // The first back only closes the tab and hands focus and the keyboard back; the second
        // finishes the activity.
        Ui.back(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.rootTabFont).getVisibility());
        assertTrue(editText.hasFocus());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertFalse(activity.isFinishing());

        Ui.back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void colourTabSetsTheTextColour() {
        Ui.tap(activity.findViewById(R.id.btnColor));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rootTabColor).getVisibility());
        LinearLayout swatches = activity.findViewById(R.id.containerListColor);
        int[] colors = activity.getResources().getIntArray(R.array.listColor);
        Ui.tap(swatches.getChildAt(2));
        assertEquals(colors[2], editText.getCurrentTextColor());
        Ui.tap(swatches.getChildAt(6));
        assertEquals(colors[6], editText.getCurrentTextColor());

        Ui.tap(activity.findViewById(R.id.btnChooseColorTextEditor));
        EditText hex = PhotoEditorActivityTest.findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The picker opens at the last swatch colour, written with its alpha as eight upper-case
        // hex digits, because it is created on first open from the colour selected at that time.
        assertEquals(String.format("#%08X", colors[6]), hex.getText().toString());
        hex.setText("#123456");
        assertEquals(0xFF123456, editText.getCurrentTextColor());

        // The dialog is dismissed first so the back press reaches only the colour tab.
        ShadowDialog.getLatestDialog().dismiss();
        Ui.back(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.rootTabColor).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
