package com.PrilaTra.roseflowerframe.AllTab;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.rose.flower.frame.R;
import com.PrilaTra.roseflowerframe.ActivityAndroid.PhotoEditorActivity;
import com.PrilaTra.roseflowerframe.Listener.FilterSelectListener;
import com.PrilaTra.roseflowerframe.Other.DeviceInfo;
import com.CustomLib.listener.AsyncTaskListener;
import com.CustomLib.listener.CustomAsyncTask;
import com.CustomLib.listener.OnCustomClickListener;
import com.CustomLib.listener.OnTaskCreatedListener;
import com.CustomLib.listener.RunnableListener;
import com.CustomLib.util.LogUtil;
import com.CustomLib.util.UtilLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

/**
 *  Xử lý lọc màu
 */
public class TabFilter implements SeekBar.OnSeekBarChangeListener, OnCustomClickListener {

    // Main activity
    private PhotoEditorActivity activity;

    // ảnh cần điều chỉnh filter alpha
    private ImageView targetImage;

    // ảnh mặc định khi reset hiệu ứng
    private Bitmap placeholderBitmap;

    // ảnh gốc hiện tại (có filter)
    private Bitmap currentBitmap;

    // ảnh được chọn lọc
    private Bitmap filteredBitmap;

    // Listener xử lý kết quả khi chọn 1 filter >> PhotoEditorActivity
    private FilterSelectListener filterListener;

    private int itemWidth;

    private int itemHeight;

    /**
     * Side of each square filter item in pixels, set once in initViews.
     */
    private int itemSize;

    /**
     * Percent of screen width used for one item: 10 means one tenth.
     */
    private float scale = 10;

    // flag đang dùng ảnh mặc định rỗng không có hiệu ứng
    private boolean filterReset = false;

    // Task tải danh sách filter
    private CustomAsyncTask loadTask;

    @BindView(R.id.layoutListFilter)
    RelativeLayout layoutListFilter;

    @BindView(R.id.filterOriginal)
    RelativeLayout filterOriginal;
    @BindView(R.id.bgOriginFilter)
    ImageView bgOriginFilter;

    @BindView(R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(R.id.txtAlphaFilter)
    TextView txtAlphaFilter;
    @BindView(R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;

    @BindView(R.id.layoutSeekBar)
    LinearLayout layoutSeekBar;

    @BindView(R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(R.id.listFilter)
    LinearLayout listFilter;


    public TabFilter(PhotoEditorActivity activity, ImageView targetImage) {

        this.activity = activity;

        this.targetImage = targetImage;

        // lưu lại ảnh mặc định rỗng
        placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);

        // The activity doubles as the FilterSelectListener and receives the selected position.
        setFilterListener(activity);

        // Must run after the fields above, because loadFilterList reads the activity and the item
        // size.
        initViews();
    }

    /**
     * Binds against the window's decor view, so the activity must have set its content before this
     * object is built.
     */
    private void initViews() {

        // lấy các view
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        UtilLib.getInstance().setOnTouchClick(filterOriginal, this);

        // bắt sự kiện kéo seekbar
        seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        // calculate height
        itemSize = (int) (DeviceInfo.screenWidth / 100.0F * scale);
        // Example: a screenWidth of 1080 with scale 10 gives itemSize 108 px for the list height
        // and for each item's width and height.
        listFilter.getLayoutParams().height = itemSize;

        itemHeight = itemSize;

        itemWidth = itemSize;

        filterOriginal.getLayoutParams().width = itemWidth;
        filterOriginal.getLayoutParams().height = itemHeight;

        // INVISIBLE rather than GONE keeps the seekbar's space in the layout until a filter is
        // picked.
        layoutSeekBar.setVisibility(View.INVISIBLE);

        // vẽ các ảnh lên item
        loadFilterList();

    }

    /**
     * Hiển thị danh sách filter bên dưới ảnh ImageView
     */
    private void loadFilterList() {

        // All item views are built in onBackground and attached to the list only in onFinished.
        UtilLib.getInstance().runAsync(new AsyncTaskListener() {
            LinearLayout filterList;

            @Override
            public void onBackground(boolean result) {

                // Every file in assets/filter counts; a failed listing gives 0 and an empty list.
                int total = countFilterAssets();

                // layout chứa danh sách filter
                filterList = (LinearLayout) View.inflate(activity, R.layout.layout_linearlayout, null);

                // chỉ mục filter bắt đầu từ 1 vì filter gốc là số 0
                // Positions passed on are 1-based: with 12 assets the items load filter1.png to
                // filter12.png.
                for (int i = 0; i < total; i++) {

                    // list item filter
                    RelativeLayout itemLayout = (RelativeLayout) View.inflate(activity, R.layout.item_filter_mainactivity, null);

                    // lưu vị trí item
                    setupItemClick(itemLayout, i + 1);

                    // add view vào layout chứa danh sách
                    filterList.addView(itemLayout);

                    // vẽ nội dung trên itemLayout
                    // Thumbnails are only found when the assets are named filter1.png to
                    // filterN.png; any other file in the folder still raises the count.
                    bindFilterItem(itemLayout, i + 1);
                }
            }

            @Override
            public void onFinished(CustomAsyncTask task) {

                // bỏ hiệu ứng loading
                loadingListFilter.setVisibility(View.GONE);
                // The bar is set GONE before its fade-out starts.
                Animation loadOutAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                loadingListFilter.startAnimation(loadOutAnim);

                // add layout chứa các item vào layout cuộn ngang
                listFilter.addView(filterList);

                // hiệu ứng hiển thị danh sách filter
                Animation loadInAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                listFilter.startAnimation(loadInAnim);
            }
        }, new OnTaskCreatedListener() {

            @Override
            public void onTaskCreated(CustomAsyncTask asyncTask) {
                // Kept so that cancelLoad can stop the list load; until this runs, cancelLoad does
                // nothing.
                loadTask = asyncTask;
            }
        });
    }

    /**
     * Loads the thumbnail for one item and sizes all of its parts to itemWidth by itemHeight.
     */
    private void bindFilterItem(final RelativeLayout itemLayout, final int position){

        UtilLib.getInstance().runTask(new RunnableListener() {
            @Override
            public void onRun() {

                // danh sách đã huỷ (cancelLoad ở onDestroy): Glide không tải cho activity đã huỷ
                if (loadTask.isCancelled()) return;

                // ảnh filter
                final ImageView thumbFilter = itemLayout.findViewById(R.id.image_frame);

                // Icon check được chọn
                final ImageView checkedIcon = itemLayout.findViewById(R.id.image_selected);
                final ImageView iconCheck = itemLayout.findViewById(R.id.image_icon_check);
                final LinearLayout bgFilter = itemLayout.findViewById(R.id.image_bg);

                // resource dùng để decode bitmap
                String filterName = "file:///android_asset/filter/filter" + position + ".png";

                // decode file
                Glide.with(activity).load(Uri.parse(filterName)).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        // Decoded at full size, then scaled to a square of itemHeight.
                        Bitmap filterBitmap = UtilLib.getInstance().resizeBitmap(resource, itemHeight, itemHeight);

                        // gán ảnh decoded cho filter thumbnail
                        thumbFilter.getLayoutParams().width = itemWidth;
                        thumbFilter.getLayoutParams().height = itemHeight;
                        thumbFilter.setImageBitmap(filterBitmap);

                        bgFilter.getLayoutParams().width = itemWidth;
                        bgFilter.getLayoutParams().height = itemHeight;

                        // icon check
                        checkedIcon.getLayoutParams().width = itemWidth;
                        checkedIcon.getLayoutParams().height = itemHeight;

                        // item layout
                        itemLayout.getLayoutParams().width = itemWidth;
                        itemLayout.getLayoutParams().height = itemHeight;

                        // The check icon is a quarter of the item width: 108 px gives 27 px.
                        int icSize = (int) (itemWidth / 100.0F * 25.0F);
                        iconCheck.getLayoutParams().width = icSize;
                        iconCheck.getLayoutParams().height = icSize;

                        iconCheck.setVisibility(View.GONE);

                    }

                    // On failure the item keeps its inflated sizes and shows no thumbnail.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });

            }
        });
    }

    /**
     * Xử lý sự kiện click 1 item trong danh sách
     * @param itemLayout
     * @param position     vị trí item
     */
    private void setupItemClick(final RelativeLayout itemLayout, final int position) {

        // position is the 1-based filter index set in loadFilterList.
        UtilLib.getInstance().setOnTouchClickEffect(itemLayout, new OnCustomClickListener() {

            @Override
            public void onCustomClick(View v, MotionEvent event) {

                UtilLib.getInstance().runTask(new RunnableListener() {
                    @Override
                    public void onRun() {

                        // báo filter được chọn cho listener
                        if (filterListener != null) {
                            // The seekbar appears after the listener call, even when no listener
                            // is set.
                            filterListener.onFilterSelected(position);
                        }

                        // hiển thị seekbar điều chỉnh alpha filter
                        layoutSeekBar.setVisibility(View.VISIBLE);

                    }
                });

            }
        });

    }

    // đếm số tấm filter trong thư mục assets
    private int countFilterAssets() {

        // Stays 0 when listing the folder throws IOException.
        int count = 0;
        AssetManager assets = activity.getAssets();
        String[] list = null;

        try {

            // đường dẫn
            list = assets.list("filter");

            count = list.length;

        } catch (IOException e) {

            e.printStackTrace();
        }

        return count;
    }

    // nhận filter listener gửi về PhotoEditorActivity
    private void setFilterListener(FilterSelectListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Callback khi kéo SeekBar điều chỉnh Alpha filter
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Alpha source image
        if (targetImage != null) {

            // update alpha
            int newAlpha = (int) (progress * 2.55f);
            // Maps progress to alpha: 100 gives 255, and 50 gives 127 because the cast drops the
            // .5.
            LogUtil.debug("PHOTOFILTER", "ALPHA: " + newAlpha);
            // Only the view's image alpha changes; the bitmap itself is left as it is.
            targetImage.setImageAlpha(newAlpha);

            // gán vào textview
            txtAlphaFilter.setText(progress + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCustomClick(View v, MotionEvent event) {

        // nút huỷ
        if (v.getId() == R.id.filterOriginal) {

            // Forgets the current and the chosen bitmap and hides the seekbar.
            filteredBitmap = currentBitmap = null;

            activity.setFilterApplied(false);

            // ẩn seekbar
            layoutSeekBar.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Áp dụng kết quả filter nếu có, sau đó ẩn tab
     */
    private void applyFilter() {

        // With no filtered result the activity is told that no filter is applied; in either case
        // the list is hidden afterwards.
        if (filteredBitmap == null) {

            activity.setFilterApplied(false);

        } else {

            // currentBitmap and the image both take filteredBitmap before the activity updates its
            // filter view.
            currentBitmap = filteredBitmap;

            // sử dụng lại ảnh đang filter gần nhất
            targetImage.setImageBitmap(filteredBitmap);

            activity.updateFilterView();

            activity.setFilterApplied(true);
        }

        setListVisibility(View.GONE);
    }

    /**
     * Hiển thị ảnh nền cho nút filter gốc
     */

    public void setBackgroundBitmap(final Bitmap background) {

        UtilLib.getInstance().runTask(new RunnableListener() {
            @Override
            public void onRun() {

                // Only bitmaps wider than an item are shrunk; narrower ones, and null, go straight
                // to the view.
                if (background != null && background.getWidth() > itemWidth) {

                    // Keeps the aspect ratio: a 1000x500 background with itemWidth 108 gives h =
                    // 54.
                    final int h = (itemWidth * background.getHeight()) / background.getWidth();
                    final Bitmap resizedBitmap = UtilLib.getInstance().resizeBitmap(background, h, itemWidth);

                    bgOriginFilter.setImageBitmap(resizedBitmap);
                    return;
                }

                bgOriginFilter.setImageBitmap(background);
            }
        });
    }

    public void setCurrentBitmap(Bitmap currentBitmap) {
        this.currentBitmap = currentBitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    // ảnh filter được chọn (PhotoEditorActivity.onFilterSelected), áp dụng khi đóng danh sách
    public void setFilteredBitmap(Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
    }

    /**
     * Ẩn menu nếu đang hiển thị
     * @return true nếu có ẩn
     */
    public boolean hideIfVisible() {

        // Hiding through this path applies the filter before the list disappears.
        if (layoutListFilter.getVisibility() == View.VISIBLE) {

            applyFilter();

            return true;
        }

        return false;
    }

    /**
     * Set list filter visibility
     * @param visibility
     */
    public void setListVisibility(final int visibility) {


        // Checked before posting, so a repeat call with the same visibility posts nothing.
        if (layoutListFilter == null || layoutListFilter.getVisibility() == visibility) return;

        UtilLib.getInstance().runTask(new RunnableListener() {
            @Override
            public void onRun() {

                layoutListFilter.setVisibility(visibility);

                // animation
                if (visibility == View.VISIBLE) {

                    Animation filterInAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                    layoutListFilter.startAnimation(filterInAnim);

                    if (targetImage != null) {

                        // With a filter result the seekbar follows the image's current alpha;
                        // otherwise it starts at the middle.
                        if (filteredBitmap != null) {

                            int currentAlpha = targetImage.getImageAlpha();
                            setAlphaProgress(currentAlpha);
                        } else {

                            // 255 / 2 = 127.5, which setAlphaProgress turns into progress 50.
                            setAlphaProgress(255 / 2.0F);
                        }
                    }
                }
            }
        });
    }

    /**
     * Set alpha bitmap
     * @param alpha
     */
    private void setAlphaProgress(float alpha) {

        // Inverse of onProgressChanged: alpha 255 gives 100, and 127.5 gives 50.
        int currentProgress = (int) (alpha / 2.55f);
        LogUtil.debug("PHOTOFILTER", "PROGRESS: " + currentProgress);
        seekBarAlphaFilter.setProgress(currentProgress);
    }

    /**
     * Reset ảnh bitmap về mặc định
     */
    public void resetToPlaceholder() {

        // Does nothing until a filtered bitmap exists, since its size is used for the scaled
        // placeholder.
        if (filteredBitmap != null) {

            // Both fields now point to the same scaled placeholder.
            filteredBitmap = currentBitmap = Bitmap.createScaledBitmap(placeholderBitmap, filteredBitmap.getWidth(), filteredBitmap.getHeight(), true);
            filterReset = true;
        }
    }

    /**
     * Returns false once resetToPlaceholder has replaced a bitmap, and true before that; nothing
     * in this class sets the flag back.
     */
    public boolean hasNoFilter() {
        return !filterReset;
    }


    public Bitmap getPlaceholderBitmap() {
        return placeholderBitmap;
    }

    public void cancelLoad() {

        // Does nothing if the load task was never created.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

}
