/*
 * Stand-in for the outside helper library com.CustomLib, written from its callers in AllTab/.
 */
package com.CustomLib.listener;

public interface RunnableListener {

    // runs on the main thread
    void onRun();
}
