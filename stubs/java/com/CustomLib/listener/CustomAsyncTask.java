/*
 * Stand-in for the outside helper library com.CustomLib, written from its callers in AllTab/.
 */
package com.CustomLib.listener;

import android.os.AsyncTask;

/**
 * Runs the listener's onBackground off the main thread, then its onFinished on it; cancel(true)
 * keeps onFinished from running.
 */
public class CustomAsyncTask extends AsyncTask<Void, Void, Void> {

    private final AsyncTaskListener listener;

    public CustomAsyncTask(AsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        listener.onBackground(!isCancelled());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onFinished(this);
    }
}
