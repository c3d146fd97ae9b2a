/*
 * Maps color names to resource IDs held in non-final public static int fields. Values run without
 * a gap from 0x7f060003 to 0x7f06002c and then jump to 0x7f060058 through 0x7f06005a, while the
 * list is grouped by name, so the place of a field says little about its value.
 */
package com.mitemex.resources;

/**
 * Color resource IDs.
 */
public final class ColorRes {

    /**
     * background_tab_pressed holds 0x7f060003, the lowest value here; the fbutton entries at the
     * end of the list take the next eight, 0x7f060004 to 0x7f06000b.
     */
    public static int background_tab_pressed = 0x7f060003;
    /**
     * By value choose_eara_item_press_color (0x7f06000e) sits between black and white, though it
     * is listed after both.
     */
    public static int black = 0x7f06000d;
    public static int white = 0x7f06000f;
    public static int choose_eara_item_press_color = 0x7f06000e;
    public static int calendar_active_month_bg = 0x7f060011;
    public static int calendar_bg = 0x7f060012;
    public static int calendar_divider = 0x7f060013;
    public static int calendar_highlighted_day_bg = 0x7f060016;
    public static int calendar_inactive_month_bg = 0x7f060014;
    public static int calendar_selected_day_bg = 0x7f060015;
    public static int calendar_selected_range_bg = 0x7f060017;
    public static int calendar_text_active = 0x7f060019;
    public static int calendar_text_inactive = 0x7f060018;
    public static int calendar_text_selected = 0x7f06001a;
    public static int calendar_text_unselectable = 0x7f06001b;
    public static int no_color = 0x7f060010;
    public static int popup_main_background = 0x7f06000c;
    public static int vpi__background_holo_dark = 0x7f06001c;
    public static int vpi__background_holo_light = 0x7f06001d;
    /**
     * Missing spaces after the equals sign, here and below, change nothing; the literal is read
     * the same.
     */
    public static int vpi__bright_foreground_disabled_holo_dark =0x7f060020;
    public static int vpi__bright_foreground_disabled_holo_light =0x7f060021;
    public static int vpi__bright_foreground_holo_dark = 0x7f06001e;
    public static int vpi__bright_foreground_holo_light =0x7f06001f;
    public static int vpi__bright_foreground_inverse_holo_dark =0x7f060022;
    public static int vpi__bright_foreground_inverse_holo_light =0x7f060023;
    public static int default_circle_indicator_fill_color =0x7f060024;
    public static int default_circle_indicator_page_color =0x7f060025;
    public static int default_circle_indicator_stroke_color =0x7f060026;
    public static int default_line_indicator_selected_color =0x7f060027;
    public static int default_line_indicator_unselected_color =0x7f060028;
    public static int default_title_indicator_footer_color =0x7f060029;
    public static int default_title_indicator_selected_color =0x7f06002a;
    public static int default_title_indicator_text_color =0x7f06002b;
    public static int default_underline_indicator_selected_color =0x7f06002c;
    /**
     * calendar_text_selector, vpi__dark_theme and vpi__light_theme are the three values past the
     * gap, 0x7f060058 to 0x7f06005a, away from their calendar and vpi name groups.
     */
    public static int calendar_text_selector =0x7f060058;
    public static int vpi__dark_theme =0x7f060059;
    public static int vpi__light_theme =0x7f06005a;
    public static int fbutton_color_green_sea =0x7f060007;
    public static int fbutton_color_nephritis =0x7f060008;
    public static int fbutton_color_peter_river =0x7f060009;
    public static int fbutton_color_orange =0x7f06000a;
    public static int fbutton_color_alizarin =0x7f06000b;
    public static int fbutton_color_turquoise =0x7f060006;
    public static int fbutton_default_color =0x7f060004;
    public static int fbutton_default_shadow_color =0x7f060005;


}
