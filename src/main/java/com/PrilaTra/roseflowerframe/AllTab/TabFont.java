/*
 * Builds a list of the font files bundled under the assets folder fonts and lets the user pick one
 * for text editing. loadFontList runs a task whose background step creates a Typeface for each
 * asset and inflates one row per typeface. Its finish step attaches the finished list to
 * containerListFont, and the created task is kept so cancelLoad can stop it. Tapping a row moves
 * the highlight colour to it and hands its typeface to fontListener, while tapping the highlighted
 * row again clears the selection and puts Typeface.DEFAULT back on editText. setTabVisibility and
 * hideIfVisible show or hide the tab and report hiding to callback.
 */
package com.PrilaTra.roseflowerframe.AllTab;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.ActivityAndroid.TextEditorActivity;
import com.PrilaTra.roseflowerframe.Listener.EditorTabListener;
import com.PrilaTra.roseflowerframe.Listener.FontSelectListener;
import com.CustomLib.listener.AsyncTaskListener;
import com.CustomLib.listener.CustomAsyncTask;
import com.CustomLib.listener.OnCustomClickListener;
import com.CustomLib.listener.OnTaskCreatedListener;
import com.CustomLib.util.LogUtil;
import com.CustomLib.util.ResourceUtil;
import com.CustomLib.util.UtilLib;

import java.io.IOException;
import java.util.ArrayList;

public class TabFont {

    /**
     * Log tag for the font names printed while scanning the assets.
     */
    private final String tag = "TabFont";

    // Tab lựa chọn font chữ
    private TextEditorActivity activity;

    /**
     * Told through onTabHidden only when setTabVisibility actually changes the tab to GONE; the
     * constructor sets it to the activity itself.
     */
    private EditorTabListener callback;

    /**
     * Task created by loadFontList and delivered through onTaskCreated; it stays null until then.
     */
    private CustomAsyncTask loadTask;

    /**
     * Row currently highlighted, or null when no font is chosen. All row click handlers share it,
     * so only one row is coloured at a time.
     */
    private LinearLayout selectedFontView;

    private FontSelectListener fontListener;

    /**
     * Filled by loadTypefaces in the order the asset folder lists its files; row i shows
     * typefaces.get(i).
     */
    private ArrayList<Typeface> typefaces;

    private EditText editText;

    /**
     * Text colours for unselected and selected rows, read once from resources.
     */
    private int normalColor;
    private int selectedColor;

    @BindView(R.id.rootTabFont)
    LinearLayout rootTabFont;
    @BindView(R.id.containerListFont)
    LinearLayout containerListFont;

    public TabFont(TextEditorActivity activity, EditText editText, FontSelectListener fontSelectListener) {
        this.activity = activity;

        this.editText = editText;

        this.fontListener = fontSelectListener;

        this.selectedFontView = null;

        // màu txt font khi được chọn
        selectedColor = ResourceUtil.getColor(activity, R.color.colorOnTabStyleTextEditor);

        // màu txt khi không được chọn
        normalColor = ResourceUtil.getColor(activity, R.color.colorOffTabStyleTextEditor);

        // The views are bound before loadFontList runs, because its finish step adds the rows to
        // containerListFont.
        setCallback(activity);

        // lấy các view
        ButterKnife.bind(this, activity);

        // load danh sách các file font trong asset đưa lên giao diện
        loadFontList();
    }

    /**
     * ẩn hiện menu trên tab
     * @param visibility hiện ẩn như View Visibility
     */
    public void setTabVisibility(int visibility) {

        // Nothing happens when the tab is already in the requested state, so hiding an already
        // hidden tab does not fire onTabHidden again. Showing the tab never calls the callback.
        if (rootTabFont.getVisibility() != visibility) {

            rootTabFont.setVisibility(visibility);

            // callback trả về tab ẩn
            if (callback != null && visibility == View.GONE) {

                callback.onTabHidden();
            }
        }
    }

    private void loadFontList() {

        UtilLib.getInstance().runAsync(new AsyncTaskListener() {
            // Built during the background step and only attached to the screen in onFinished.
            LinearLayout fontList;

            @Override
            public void onBackground(boolean done) {

                // This call must come first, because typefaces is null until loadTypefaces creates
                // the list.
                loadTypefaces();

                int length = typefaces.size();

                LayoutInflater inflater = LayoutInflater.from(activity);

                // layout chứa danh sách
                fontList = (LinearLayout) inflater.inflate(R.layout.layout_linearlayout, null);

                // One row per typeface. With no font assets, or when listing them fails, the loop
                // runs zero times and an empty list is attached.
                for (int i = 0; i < length; i++) {

                    final LinearLayout layoutItem = (LinearLayout) inflater.inflate(R.layout.item_font, null);

                    TextView txtFont = layoutItem.findViewById(R.id.txtFont);

                    // Captured for each row so its click handler reports its own typeface.
                    final Typeface selectedFont = typefaces.get(i);
                    txtFont.setTypeface(selectedFont);

                    UtilLib.getInstance().setOnTouchClickEffect(layoutItem, new OnCustomClickListener() {
                        @Override
                        public void onCustomClick(View v, MotionEvent event) {

                            // When no fontListener is set, a tap changes neither the highlight nor
                            // the text.
                            if (fontListener != null) {

                                if (selectedFontView != null) {

                                    // bỏ chọn item font cũ
                                    ((TextView) selectedFontView.findViewById(R.id.txtFont)).setTextColor(normalColor);

                                    // Worked case: tap A, and A turns selectedColor while the
                                    // listener gets A. Tap B, and A goes back to normalColor while
                                    // B is reported. Tap B again, and B is cleared, the selection
                                    // becomes null and the text gets the default font, with no
                                    // listener call.
                                    if (selectedFontView == v) {
                                        selectedFontView = null;

                                        // đưa font mặc định
                                        editText.setTypeface(Typeface.DEFAULT);
                                        return;
                                    }
                                }

                                // highlight item mới
                                selectedFontView = (LinearLayout)v;
                                ((TextView) selectedFontView.findViewById(R.id.txtFont)).setTextColor(selectedColor);

                                fontListener.onFontSelected(selectedFont);
                            }

                        }
                    });

                    // add item vào listview
                    fontList.addView(layoutItem);
                }
            }

            @Override
            public void onFinished(CustomAsyncTask task) {
                // Attaching the whole list at once here is what makes the rows visible.
                containerListFont.addView(fontList);
            }
        }, new OnTaskCreatedListener() {

            @Override
            public void onTaskCreated(CustomAsyncTask asyncTask) {

                loadTask = asyncTask;
            }
        });
    }


    private void loadTypefaces() {

        // reset
        typefaces = null;
        // A fresh list on each call, so a repeated load never keeps typefaces from an earlier
        // scan.
        typefaces = new ArrayList<>();

        // quét font trong asset
        // lưu dạng typeface
        try {

            // On an IOException the loop is skipped, the list stays empty and the tab shows no
            // fonts.
            String[] files = activity.getAssets().list("fonts");

            for (String name : files) {

                // load font lên
                Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/" + name);

                // lưu typeface
                typefaces.add(type);

                LogUtil.error(tag, "FONT NAME: " + name);

            }
        } catch (IOException e) {

            e.printStackTrace();
        }

    }


    public EditorTabListener getCallback() {
        return callback;
    }

    public void setCallback(EditorTabListener callback) {
        this.callback = callback;
    }

    /**
     * Ẩn menu nếu đang hiển thị
     * @return false nếu có ẩn
     */
    public boolean hideIfVisible() {

        // The return value is the reverse of the one in TabColorPhotoEditor and TabFilter: false
        // means the tab was visible and is now hidden, true means nothing changed.
        if (rootTabFont.getVisibility() == View.VISIBLE) {

            setTabVisibility(View.GONE);

            return false;
        }

        return true;
    }

    public void cancelLoad() {

        // A null task means none has been reported through onTaskCreated yet, so there is nothing
        // to cancel. Otherwise the task is cancelled with interruption allowed.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
}
