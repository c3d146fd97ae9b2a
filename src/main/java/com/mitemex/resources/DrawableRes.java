/*
 * Maps drawable names to resource IDs in non-final public static int fields, grouped by name
 * rather than by value: the lowest entry, background_tab at 0x7f020060, is listed after the
 * choose_item pair.
 */
package com.mitemex.resources;

/**
 * Drawable resource IDs.
 */
public final class DrawableRes {

    public static int choose_item_selected = 0x7f02006e;
    public static int choose_item_right = 0x7f02006d;


    public static int background_tab = 0x7f020060;
    public static int choosebar_line = 0x7f020074;
    public static int choosebar_press_down = 0x7f020075;
    public static int choosebar_down = 0x7f020073;
    public static int choosebar_press_up = 0x7f020076;
    public static int choosearea_bg_left = 0x7f020070;
    public static int choosearea_bg_mid = 0x7f020071;
    public static int choosearea_bg_right = 0x7f020072;
    public static int bg_switch_off = 0x7f020063;
    public static int bg_switch_on = 0x7f020064;
    public static int switch_thumb = 0x7f0200e2;
    public static int wheel_bg = 0x7f0200f2;
    public static int wheel_val = 0x7f0200f3;
    public static int expand_tab_selector = 0x7f020082;
    public static int choose_eara_item_selector = 0x7f02006c;
    public static int choose_plate_item_selector = 0x7f02006f;
    public static int calendar_bg_selector = 0x7f020069;
    public static int indicator_bg_top = 0x7f020096;
    public static int indicator_bg_bottom = 0x7f020095;
    public static int indicator_arrow = 0x7f020094;
    public static int default_ptr_rotate = 0x7f02007b;
    public static int default_ptr_flip = 0x7f02007a;
    public static int vpi__tab_indicator =  0x7f0200e9;
    /**
     * Upper-case hex digits, from here through vpi__tab_unselected_holo, denote the same numbers
     * as lower-case ones, so 0x7F0200EB equals 0x7f0200eb.
     */
    public static int vpi__tab_selected_holo = 0x7F0200EB;
    public static int vpi__tab_selected_focused_holo = 0x7F0200EA;
    public static int vpi__tab_selected_pressed_holo =  0x7F0200EC;
    /**
     * By value the vpi__tab run goes indicator 0xe9, selected_focused 0xea, selected 0xeb,
     * selected_pressed 0xec, unselected_focused 0xed, unselected 0xee, unselected_pressed 0xef,
     * not the listed order.
     */
    public static int vpi__tab_unselected_pressed_holo = 0x7F0200EF;
    public static int vpi__tab_unselected_focused_holo = 0x7F0200ED;
    public static int vpi__tab_unselected_holo = 0x7F0200EE;
    /**
     * sat_main and sat_item here differ from the same-named fields in IdRes, and sat_main also
     * from LayoutRes.sat_main, so each use must name its class.
     */
    public static int sat_main = 0x7f0200d2;

    public static int sat_item = 0x7f0200d1;
    /**
     * In each collapse and expand trio, holo_light, large and small take three rising values:
     * 0x7f020088 to 0x7f02008a for collapse and 0x7f02008b to 0x7f02008d for expand.
     */
    public static int ic_collapse_small_holo_light = 0x7f02008a;
    public static int ic_collapse_large_holo_light = 0x7f020089;
    public static int ic_collapse_holo_light = 0x7f020088;
    public static int ic_expand_small_holo_light = 0x7f02008d;
    public static int ic_expand_large_holo_light = 0x7f02008c;
    public static int ic_expand_holo_light = 0x7f02008b;



}
