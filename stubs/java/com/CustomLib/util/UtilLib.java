/*
 * Stand-in for the outside helper library com.CustomLib, written from its callers in AllTab/.
 */
package com.CustomLib.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.CustomLib.listener.AsyncTaskListener;
import com.CustomLib.listener.CustomAsyncTask;
import com.CustomLib.listener.OnCustomClickListener;
import com.CustomLib.listener.OnTaskCreatedListener;
import com.CustomLib.listener.RunnableListener;

public class UtilLib {

    private static UtilLib instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UtilLib getInstance() {
        if (instance == null) {
            instance = new UtilLib();
        }
        return instance;
    }

    /**
     * Makes the task, hands it to created, then executes it.
     */
    public void runAsync(AsyncTaskListener listener, OnTaskCreatedListener created) {
        CustomAsyncTask task = new CustomAsyncTask(listener);
        created.onTaskCreated(task);
        task.execute();
    }

    /**
     * Posts onRun to the main thread, from whichever thread calls it.
     */
    public void runTask(final RunnableListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRun();
            }
        });
    }

    // click when a touch on the view ends
    public void setOnTouchClick(View view, OnCustomClickListener listener) {
        view.setOnTouchListener(touchClick(listener, false));
    }

    // the same, and the view is dimmed while the finger is down
    public void setOnTouchClickEffect(View view, OnCustomClickListener listener) {
        view.setOnTouchListener(touchClick(listener, true));
    }

    private View.OnTouchListener touchClick(final OnCustomClickListener listener, final boolean effect) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (effect) {
                    v.setAlpha(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ? 0.5f : 1f);
                }
                if (action == MotionEvent.ACTION_UP) {
                    listener.onCustomClick(v, event);
                }
                return true;
            }
        };
    }

    public Bitmap resizeBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
