/*
 * Maps view names to resource IDs in non-final public static int fields, with values from
 * 0x7f090006 (gridview) to 0x7f0901bb (listView2) that leave wide gaps and are mixed in listed
 * order.
 */
package com.mitemex.resources;

/**
 * View ID resource IDs.
 */
public final class IdRes {

    public static int expandable_text = 0x7f09000b;

    public static int scrollview = 0x7f090008;
    public static int viewpager = 0x7f090009;
    public static int expand_collapse = 0x7f09000c;
    public static int selected_view = 0x7f09000a;
    /**
     * rotate (0x7f090029) is one above flip (0x7f090028), though it is listed first.
     */
    public static int rotate = 0x7f090029;
    public static int flip = 0x7f090028;

    public static int margin = 0x7f09002d;

    public static int gridview = 0x7f090006;
    public static int webview = 0x7f090007;
    public static int listView = 0x7f09010d;
    /**
     * The mode names disabled, both, none and the four pull ones fill 0x7f090020 to 0x7f090027;
     * none is lowest at 0x7f090020, and pullFromStart (0x26) lies between pullFromEnd and
     * pullUpFromBottom.
     */
    public static int disabled = 0x7f090022;
    public static int both = 0x7f090021;
    public static int none = 0x7f090020;
    public static int pullFromStart = 0x7f090026;
    public static int manualOnly = 0x7f090023;
    public static int pullDownFromTop = 0x7f090024;
    public static int pullFromEnd = 0x7f090025;
    public static int pullUpFromBottom = 0x7f090027;
    public static int pull_to_refresh_image = 0x7f09019d;
    public static int pull_to_refresh_progress = 0x7f09019e;
    public static int pull_to_refresh_text = 0x7f09019f;
    public static int pull_to_refresh_sub_text = 0x7f0901a0;
    public static int title = 0x7f090043;
    public static int fullscreen = 0x7f09002c;
    public static int left = 0x7f09002a;
    public static int right = 0x7f09002b;
    public static int top = 0x7f090031;
    public static int bottom = 0x7f090030;
    public static int triangle = 0x7f09002e;
    public static int underline = 0x7f09002f;
    /**
     * sat_main and sat_item here hold 0x7f0901a2 and 0x7f0901a1, not the DrawableRes values of the
     * same names.
     */
    public static int sat_main = 0x7f0901a2;
    public static int sat_item = 0x7f0901a1;
    public static int slidingmenumain = 0x7f0901b8;
    public static int listView2 = 0x7f0901bb;
    public static int fl_inner = 0x7f09019c;
    public static int calendar_grid = 0x7f09018a;
}
