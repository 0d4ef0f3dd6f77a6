package com.PrilaTra.roseflowerframe.Other;

/**
 * Thông tin màn hình, set by PhotoEditorActivity before its tabs are built
 */
public class DeviceInfo {

    // chiều rộng màn hình (px)
    public static int screenWidth;
}
