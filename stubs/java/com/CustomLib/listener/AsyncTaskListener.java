/*
 * Stand-in for the outside helper library com.CustomLib, written from its callers in AllTab/.
 */
package com.CustomLib.listener;

public interface AsyncTaskListener {

    // runs off the main thread; done is false when the task was cancelled before it started
    void onBackground(boolean done);

    // runs on the main thread after onBackground, unless the task was cancelled
    void onFinished(CustomAsyncTask task);
}
