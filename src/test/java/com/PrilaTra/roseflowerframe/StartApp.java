/*
 * Launches the photo editor, waits for its filter list, and saves the drawn screen as a PNG. It
 * then opens the text editor from the intent the Text button starts and saves that screen too.
 * Nothing is asserted, and native graphics mode makes the views draw real pixels into the saved
 * files.
 */
package com.PrilaTra.roseflowerframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.roseflowerframe.ActivityAndroid.TextEditorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app under Robolectric: mvn -B test -Dtest=StartApp; pictures in target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        LinearLayout listFilter = editor.findViewById(R.id.listFilter);
        Ui.idleUntil(() -> listFilter.getChildCount() > 0);
        save(editor, "photo_editor.png");

        Ui.tap(editor.findViewById(R.id.btnText));
        Activity text = Robolectric.buildActivity(TextEditorActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        Ui.idle();
        save(text, "text_editor.png");
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Sized to the decor view as already laid out by setup(); drawing it onto a Canvas
        // captures the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        // Creates target/screens if needed; the quality value of 100 has no effect for lossless
        // PNG.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
