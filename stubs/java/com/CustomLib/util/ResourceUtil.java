/*
 * Stand-in for the outside helper library com.CustomLib, written from its callers in AllTab/.
 */
package com.CustomLib.util;

import android.content.Context;

public class ResourceUtil {

    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
