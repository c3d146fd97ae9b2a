package com.mitemex.resources;

/**
 * String resource IDs.
 */
public final class StringRes {

    /**
     * The values run one apart from 0x7f0a000d to 0x7f0a0017 in listing order, so every string ID
     * here is distinct.
     */
    public static int no_data = 0x7f0a000d;
    public static int pull_to_refresh_pull_label = 0x7f0a000e;
    public static int pull_to_refresh_release_label = 0x7f0a000f;
    public static int pull_to_refresh_refreshing_label = 0x7f0a0010;
    public static int pull_to_refresh_from_bottom_pull_label = 0x7f0a0011;
    public static int pull_to_refresh_from_bottom_release_label = 0x7f0a0012;
    public static int pull_to_refresh_from_bottom_refreshing_label = 0x7f0a0013;


    public static int empty = 0x7f0a0014;
    public static int day_name_format = 0x7f0a0015;
    public static int invalid_date = 0x7f0a0016;
    public static int month_name_format = 0x7f0a0017;
}
