/*
 * Maps layout names to resource IDs in non-final public static int fields, with values from
 * 0x7f030041 (choose_item) to 0x7f030070 (week).
 */
package com.mitemex.resources;

/**
 * Layout resource IDs.
 */
public final class LayoutRes {

    public static int toggle_button = 0x7f03006b;
    public static int view_distance = 0x7f03006e;
    public static int view_region = 0x7f03006f;
    public static int choose_item = 0x7f030041;

    public static int week = 0x7f030070;
    public static int month = 0x7f030057;

    public static int pull_to_refresh_header_horizontal = 0x7f03005d;
    public static int pull_to_refresh_header_vertical = 0x7f03005e;

    /**
     * sat_main holds 0x7f030060 here, unlike DrawableRes.sat_main and IdRes.sat_main.
     */
    public static int sat_main = 0x7f030060;
    public static int sat_item_cr = 0x7f03005f;
    public static int slidingmenumain = 0x7f030068;
}
