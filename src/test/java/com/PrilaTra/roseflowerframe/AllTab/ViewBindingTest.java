/*
 * Rebinds each tab of both activities with ButterKnife and checks several things: that the
 * generated binding class is used, that the expected number of view fields is filled, that unbind
 * clears them all, and that a second unbind throws IllegalStateException.
 */
package com.PrilaTra.roseflowerframe.AllTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;

import com.PrilaTra.roseflowerframe.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.roseflowerframe.ActivityAndroid.TextEditorActivity;
import com.PrilaTra.roseflowerframe.Ui;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    @Test
    public void eachBindingFillsItsViewsAndClearsThemOnce() throws Exception {
        Activity photo = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        Activity text = Robolectric.buildActivity(TextEditorActivity.class).setup().get();
        check(Ui.field(photo, "tabColor"), photo, TabColorPhotoEditor_ViewBinding.class, 3);
        check(Ui.field(photo, "tabFilter"), photo, TabFilter_ViewBinding.class, 9);
        check(Ui.field(text, "tabColor"), text, TabColor_ViewBinding.class, 3);
        check(Ui.field(text, "tabFont"), text, TabFont_ViewBinding.class, 2);
    }

    private static void check(Object tab, Activity activity, Class<?> bindingClass, int views) throws Exception {
        // Binding again replaces the fields the tab's constructor already filled, using the views
        // of the same activity.
        Unbinder unbinder = ButterKnife.bind(tab, activity);
        assertEquals(bindingClass, unbinder.getClass());
        int bound = 0;
        for (Field field : tab.getClass().getDeclaredFields()) {
            if (isBound(field)) {
                assertNotNull(field.get(tab));
                bound++;
            }
        }
        assertEquals(views, bound);

        unbinder.unbind();
        for (Field field : tab.getClass().getDeclaredFields()) {
            if (isBound(field)) {
                assertNull(field.get(tab));
            }
        }
        // Unbinding twice is rejected by the generated binding.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    // the @BindView fields: package-private views (the annotation is not kept at run time)
    private static boolean isBound(Field field) {
        // For TabColor this counts rootTabColor, containerListColor and btnChooseColorTextEditor,
        // 3 in all, and leaves out the private activity and colorPicker fields.
        return View.class.isAssignableFrom(field.getType()) && !Modifier.isPrivate(field.getModifiers());
    }
}
