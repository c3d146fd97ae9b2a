/*
 * Maps dimension names to resource IDs in non-final public static int fields. Its 29 fields take
 * every value from 0x7f070015 to 0x7f070031 exactly once, though not in listed order, so a new
 * entry must avoid the whole range.
 */
package com.mitemex.resources;

/**
 * Dimension resource IDs.
 */
public final class DimenRes {

    public static int indicator_right_padding = 0x7f070015;
    public static int indicator_corner_radius = 0x7f070016;
    public static int indicator_internal_padding = 0x7f070017;
    public static int header_footer_left_right_padding = 0x7f070018;
    public static int header_footer_top_bottom_padding = 0x7f070019;
    public static int button_text_size = 0x7f07001a;
    /**
     * head_bar_height, expand_tab_eara_height and expand_tab_item_height run backwards by value,
     * from 0x7f07001d down to 0x7f07001b.
     */
    public static int head_bar_height = 0x7f07001d;
    public static int expand_tab_eara_height = 0x7f07001c;
    public static int expand_tab_item_height = 0x7f07001b;
    public static int fbutton_default_conner_radius = 0x7f07001e;
    public static int fbutton_default_shadow_height = 0x7f07001f;
    /**
     * The calendar fields fill 0x7f070020 to 0x7f070024; the two text sizes are listed first but
     * hold the top two values, 0x23 and 0x24.
     */
    public static int calendar_text_medium = 0x7f070023;
    public static int calendar_text_small = 0x7f070024;
    public static int calendar_day_headers_paddingbottom = 0x7f070020;
    public static int calendar_month_topmargin = 0x7f070021;
    public static int calendar_month_title_bottommargin = 0x7f070022;
    /**
     * From here the default indicator dimensions rise in listed order from 0x7f070025 to
     * 0x7f070031, the highest value in the class.
     */
    public static int default_circle_indicator_radius = 0x7f070025;
    public static int default_circle_indicator_stroke_width = 0x7f070026;
    public static int default_line_indicator_line_width = 0x7f070027;
    public static int default_line_indicator_gap_width = 0x7f070028;
    public static int default_line_indicator_stroke_width = 0x7f070029;
    public static int default_title_indicator_clip_padding = 0x7f07002a;
    public static int default_title_indicator_footer_line_height = 0x7f07002b;
    public static int default_title_indicator_footer_indicator_height = 0x7f07002c;
    public static int default_title_indicator_footer_indicator_underline_padding = 0x7f07002d;
    public static int default_title_indicator_footer_padding = 0x7f07002e;
    public static int default_title_indicator_text_size = 0x7f07002f;
    public static int default_title_indicator_title_padding = 0x7f070030;
    public static int default_title_indicator_top_padding = 0x7f070031;

}
