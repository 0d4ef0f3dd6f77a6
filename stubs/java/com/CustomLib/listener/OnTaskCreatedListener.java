/*
 * Stand-in for the outside helper library com.CustomLib, written from its callers in AllTab/.
 */
package com.CustomLib.listener;

public interface OnTaskCreatedListener {

    // gets the task before it is executed
    void onTaskCreated(CustomAsyncTask asyncTask);
}
