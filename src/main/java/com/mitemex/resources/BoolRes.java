/*
 * Maps boolean defaults for the circle, line, title and underline indicators to resource IDs,
 * using the five consecutive values 0x7f050006 to 0x7f05000a in listed order.
 */
package com.mitemex.resources;

/**
 * Boolean resource IDs.
 */
public final class BoolRes {

    public static int default_circle_indicator_centered = 0x7f050006;
    public static int default_circle_indicator_snap = 0x7f050007;
    public static int default_line_indicator_centered = 0x7f050008;
    public static int default_title_indicator_selected_bold = 0x7f050009;
    public static int default_underline_indicator_fades = 0x7f05000a;
}
