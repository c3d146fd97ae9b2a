/*
 * Maps animation and interpolator names to resource IDs held in public static int fields that all
 * begin 0x7f04. No field is final, so each read fetches the current value, and none can serve as a
 * switch case label.
 */
package com.mitemex.resources;

/**
 * Animation resource IDs.
 */
public final class AnimRes {

    public static int pophidden_anim = 0x7f040006;
    public static int popshow_anim = 0x7f040007;
    /**
     * Numbering jumps here from 0x7f040007 to 0x7f04000c, and no field in this class holds a value
     * in between.
     */
    public static int sat_item_anim_click = 0x7f04000c;
    public static int sat_item_anticipate_interpolator = 0x7f04000d;
    public static int sat_item_click_interpolator = 0x7f04000e;
    public static int sat_item_in_rotate_interpolator = 0x7f04000f;
    public static int sat_item_out_rotate_interpolator = 0x7f040010;
    public static int sat_item_overshoot_interpolator = 0x7f040011;
    public static int sat_main_rotate_left = 0x7f040012;
    public static int sat_main_rotate_right = 0x7f040013;
    public static int slide_in_from_bottom = 0x7f040014;
    public static int slide_in_from_top = 0x7f040015;
    public static int slide_out_to_bottom = 0x7f040016;
    public static int slide_out_to_top = 0x7f040017;
}
