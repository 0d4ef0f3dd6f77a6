/*
 * Robolectric tests drive PhotoEditorActivity with taps and back presses. They check the colour
 * tab and its hex picker, the asynchronous filter list, the overlay and its alpha seek bar, how
 * back closes tabs, and that destroying the screen stops a list that is still loading. Each test
 * starts from a fresh activity, and the helpers find views and wait for the thumbnails to load.
 * Native graphics mode lets the tests read real pixel values from bitmaps.
 */
package com.PrilaTra.roseflowerframe.ActivityAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.AllTab.TabFilter;
import com.PrilaTra.roseflowerframe.Ui;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {

    private ActivityController<PhotoEditorActivity> controller;
    private PhotoEditorActivity activity;

    /**
     * setup() takes each test's activity through create, start and resume and makes it visible, so
     * the tabs exist before any test taps.
     */
    @Before
    public void launch() {
        // the launcher intent from the manifest
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.PrilaTra.rose.flower.frame");
        controller = Robolectric.buildActivity(PhotoEditorActivity.class, launch).setup();
        activity = controller.get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private int background() {
        // Only valid once a colour has been applied, because setBackgroundColor is what leaves a
        // ColorDrawable behind.
        return ((ColorDrawable) view(R.id.layoutEditor).getBackground()).getColor();
    }

    private ImageView overlay() {
        return view(R.id.imgFilter);
    }

    private int overlayPixel() {
        // Tells filters apart by the colour of the top-left pixel of the overlay's bitmap.
        return ((BitmapDrawable) overlay().getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Opens the filter list and waits until every thumbnail is loaded. */
    private LinearLayout openFilterList() throws InterruptedException {
        Ui.tap(view(R.id.btnFilter));
        LinearLayout listFilter = view(R.id.listFilter);
        // Loading is asynchronous. The wait ends once the inner row holds four items and the
        // fourth thumbnail has a drawable, a condition that a list of any other size would never
        // meet.
        Ui.idleUntil(() -> listFilter.getChildCount() > 0
                && ((ViewGroup) listFilter.getChildAt(0)).getChildCount() == 4
                && thumbnail(listFilter, 4).getDrawable() != null);
        return (LinearLayout) listFilter.getChildAt(0);
    }

    private static ImageView thumbnail(LinearLayout listFilter, int position) {
        ViewGroup items = (ViewGroup) listFilter.getChildAt(0);
        // Positions are 1-based like FilterSelectListener's, so position 4 reads child 3 of the
        // inner row.
        return items.getChildAt(position - 1).findViewById(R.id.image_frame);
    }

    @Test
    public void startsWithThePhotoAndTheToolBar() {
        assertNotNull(((ImageView) view(R.id.imgPhoto)).getDrawable());
        assertEquals("Colour", ((Button) view(R.id.btnColor)).getText().toString());
        assertEquals("Filter", ((Button) view(R.id.btnFilter)).getText().toString());
        assertEquals("Text", ((Button) view(R.id.btnText)).getText().toString());
        assertEquals(View.GONE, view(R.id.rootTabColor).getVisibility());
        assertEquals(View.GONE, view(R.id.layoutListFilter).getVisibility());
    }

    @Test
    public void swatchSetsTheBackground() {
        Ui.tap(view(R.id.btnColor));
        assertEquals(View.VISIBLE, view(R.id.rootTabColor).getVisibility());
        LinearLayout swatches = view(R.id.containerListColor);
        int[] colors = activity.getResources().getIntArray(R.array.listColor);
        assertEquals(colors.length, swatches.getChildCount());

        // Indexes 2 and 5 need at least six colours in R.array.listColor.
        Ui.tap(swatches.getChildAt(2));
        assertEquals(colors[2], background());
        Ui.tap(swatches.getChildAt(5));
        assertEquals(colors[5], background());
    }

    @Test
    public void pickerAppliesEachValidHexColour() {
        Ui.tap(view(R.id.btnColor));
        Ui.tap(view(R.id.btnChooseColorTextEditor));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        EditText hex = findEditText(picker.getWindow().getDecorView());
        // The photo editor's picker starts from white, shown with its alpha as #FFFFFFFF.
        assertEquals("#FFFFFFFF", hex.getText().toString());

        // Six hex digits get full alpha (0xFF336699), eight keep their own (0x80FF0000), and text
        // that is not a colour leaves the last applied value in place.
        hex.setText("#336699");
        assertEquals(0xFF336699, background());
        hex.setText("#80FF0000");
        assertEquals(0x80FF0000, background());
        hex.setText("rose");
        assertEquals(0x80FF0000, background());
    }

    static EditText findEditText(View view) {
        // Depth-first search that returns the first EditText found, or null when the tree has
        // none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void backClosesTheColourTabThenLeavesAndReleasesTheSwatches() {
        Ui.tap(view(R.id.btnColor));
        Ui.back(activity);
        assertEquals(View.GONE, view(R.id.rootTabColor).getVisibility());
        assertFalse(activity.isFinishing());

        // The first back only closed the tab; this second one finishes the activity, and
        // destroying it must leave no swatch behind.
        Ui.back(activity);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(0, ((LinearLayout) view(R.id.containerListColor)).getChildCount());
    }

    @Test
    public void filterListShowsOneThumbnailPerAssetAndTheOriginal() throws Exception {
        LinearLayout items = openFilterList();
        assertEquals(View.VISIBLE, view(R.id.layoutListFilter).getVisibility());
        // Expects one list item per file in the filter asset folder, the loading indicator gone
        // once the list is filled, and the photo copied onto the original item.
        assertEquals(activity.getAssets().list("filter").length, items.getChildCount());
        assertEquals(View.GONE, view(R.id.loadingListFilter).getVisibility());
        assertEquals(0xFF2196F3, ((BitmapDrawable) thumbnail(view(R.id.listFilter), 1).getDrawable()).getBitmap().getPixel(0, 0));
        assertNotNull(((ImageView) view(R.id.bgOriginFilter)).getDrawable());
    }

    @Test
    public void chosenFilterShowsOverThePhotoWithTheSeekBar() throws Exception {
        LinearLayout items = openFilterList();
        assertEquals(View.INVISIBLE, view(R.id.layoutSeekBar).getVisibility());

        // Child index 1 is filter position 2; the alpha seek bar stays INVISIBLE until some filter
        // is chosen.
        Ui.tap(items.getChildAt(1));
        assertEquals(View.VISIBLE, overlay().getVisibility());
        assertEquals(0xFFFFEB3B, overlayPixel());
        assertEquals(View.VISIBLE, view(R.id.layoutSeekBar).getVisibility());

        Ui.tap(items.getChildAt(2));
        assertEquals(0xFF4CAF50, overlayPixel());
    }

    @Test
    public void seekBarSetsTheOverlayAlpha() throws Exception {
        Ui.tap(openFilterList().getChildAt(1));
        ((SeekBar) view(R.id.seekBarAlphaFilter)).setProgress(40);
        // Progress is a percentage of full alpha, so 40 × 255 / 100 = 102, and the label shows the
        // raw progress.
        assertEquals(102, overlay().getImageAlpha());
        assertEquals("40", ((TextView) view(R.id.txtAlphaFilter)).getText().toString());
    }

    @Test
    public void originalItemRemovesTheFilter() throws Exception {
        Ui.tap(openFilterList().getChildAt(1));
        // Choosing the original item hides the overlay and the seek bar, and closing the list
        // afterwards must not bring the overlay back.
        Ui.tap(view(R.id.filterOriginal));
        assertEquals(View.GONE, overlay().getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.layoutSeekBar).getVisibility());
        Ui.back(activity);
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void backKeepsTheChosenFilterAndReopeningRestoresItsAlpha() throws Exception {
        Ui.tap(openFilterList().getChildAt(2));
        ((SeekBar) view(R.id.seekBarAlphaFilter)).setProgress(40);

        Ui.back(activity);
        assertEquals(View.GONE, view(R.id.layoutListFilter).getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, overlay().getVisibility());
        assertEquals(0xFF4CAF50, overlayPixel());

        // Reopening the list restores the chosen filter's seek bar value and overlay alpha instead
        // of resetting them.
        Ui.tap(view(R.id.btnFilter));
        assertEquals(40, ((SeekBar) view(R.id.seekBarAlphaFilter)).getProgress());
        assertEquals(102, overlay().getImageAlpha());
    }

    @Test
    public void backWithNoFilterChosenLeavesTheOverlayHiddenAtHalfAlpha() throws Exception {
        openFilterList();
        // With nothing chosen the seek bar sits at 50, and closing the list leaves the overlay
        // GONE.
        assertEquals(50, ((SeekBar) view(R.id.seekBarAlphaFilter)).getProgress());
        Ui.back(activity);
        assertEquals(View.GONE, view(R.id.layoutListFilter).getVisibility());
        assertEquals(View.GONE, overlay().getVisibility());
    }

    @Test
    public void leavingWhileTheListLoadsCancelsIt() throws Exception {
        // hold AsyncTask's serial executor so that the list of a new screen is still loading
        CountDownLatch hold = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so this blocking task keeps the new
        // screen's list task queued behind it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        // A second activity is built so that its list load gets queued while the executor is held.
        controller = Robolectric.buildActivity(PhotoEditorActivity.class).setup();
        activity = controller.get();
        Ui.tap(view(R.id.btnFilter));
        assertEquals(View.VISIBLE, view(R.id.loadingListFilter).getVisibility());

        // Destroyed while its task is still queued. Once the executor is released and drained, the
        // list must stay empty and the loading indicator unchanged, so the cancelled result is
        // never delivered.
        controller.pause().stop().destroy();
        hold.countDown();
        finishAsyncTasks();
        Ui.idle();
        assertEquals(0, ((LinearLayout) view(R.id.listFilter)).getChildCount());
        assertEquals(View.VISIBLE, view(R.id.loadingListFilter).getVisibility());
    }

    @Test
    public void leavingWhileTheListIsBuiltLoadsNoThumbnail() throws Exception {
        // Drains work left by the @Before activity, so the only list task still to come is the new
        // screen's.
        finishAsyncTasks();
        // a slow list: its background work waits on the assets until the screen is destroyed
        synchronized (activity.getAssets()) {
            controller = Robolectric.buildActivity(PhotoEditorActivity.class).setup();
            activity = controller.get();
            // A thread named AsyncTask… in the BLOCKED state shows that the list's background work
            // has started and is stuck on the held monitor, so the destroy below lands in the
            // middle of building the list.
            Ui.idleUntil(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(
                    t -> t.getName().startsWith("AsyncTask") && t.getState() == Thread.State.BLOCKED));
            // Destroyed while still inside the synchronized block, before the background work can
            // go on.
            controller.pause().stop().destroy();
        }
        finishAsyncTasks();
        Ui.idle();
        assertEquals(0, ((LinearLayout) view(R.id.listFilter)).getChildCount());
    }

    private static void finishAsyncTasks() throws InterruptedException {
        // A marker task on the serial executor runs only after everything queued before it, so its
        // countdown means those tasks are done; the 10 s bound fails the test rather than hanging
        // it.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void resetToPlaceholderNeedsAFilterFirst() throws Exception {
        TabFilter tabFilter = Ui.field(activity, "tabFilter");
        // Read through reflection from the activity's private field.
        Bitmap placeholder = tabFilter.getPlaceholderBitmap();
        assertEquals(32, placeholder.getWidth());

        // Before any filter is chosen, the reset changes nothing: there is still no filter and the
        // current bitmap stays null.
        tabFilter.resetToPlaceholder();
        assertTrue(tabFilter.hasNoFilter());
        assertNull(tabFilter.getCurrentBitmap());

        Ui.tap(openFilterList().getChildAt(0));
        // After the first filter is chosen, the reset gives a 48×36 bitmap rather than the 32-wide
        // placeholder itself, yet with the placeholder's top-left colour.
        tabFilter.resetToPlaceholder();
        assertFalse(tabFilter.hasNoFilter());
        Bitmap reset = tabFilter.getCurrentBitmap();
        assertEquals(48, reset.getWidth());
        assertEquals(36, reset.getHeight());
        assertEquals(placeholder.getPixel(0, 0), reset.getPixel(0, 0));

        // the list closes with the placeholder as its filter
        Ui.back(activity);
        // assertSame: closing the list puts that exact reset bitmap instance on the overlay.
        assertSame(reset, ((BitmapDrawable) overlay().getDrawable()).getBitmap());
    }
}
