/*
 * Maps attribute names to resource IDs stored in public static int fields. The 106 fields are
 * listed by name, yet together they take every value from 0x7f01006e to 0x7f0100d7 exactly once,
 * so a new entry has to be checked against the whole range to stay distinct. No field is final, so
 * the values are read at run time and cannot appear as switch case labels.
 */
package com.mitemex.resources;

/**
 * Attribute resource IDs.
 */
public final class AttrRes {

    /**
     * Alphabetical order hides the numbering: animAlphaStart is 0x7f0100a4 while the next field,
     * animDuration, is 0x7f0100a3, so neighbours in the list are not neighbours in value.
     */
    public static int animAlphaStart = 0x7f0100a4;
    public static int animDuration = 0x7f0100a3;
    /**
     * Together with mode, viewAbove, viewBehind, touchModeAbove, touchModeBehind, shadowDrawable,
     * shadowWidth, fadeEnabled, fadeDegree, selectorEnabled and selectorDrawable, the three behind
     * fields fill the unbroken run 0x7f010081 to 0x7f01008e.
     */
    public static int behindOffset = 0x7f010084;
    public static int behindScrollScale = 0x7f010086;
    public static int behindWidth = 0x7f010085;
    /**
     * border_width (0x7f01008f) and border_color (0x7f010090) sit just after that run and just
     * before the psts values.
     */
    public static int border_color = 0x7f010090;
    public static int border_width = 0x7f01008f;
    public static int buttonColor = 0x7f01009e;
    public static int centered = 0x7f0100bf;
    public static int clipPadding = 0x7f0100ca;
    public static int closeOnClick = 0x7f0100a8;
    public static int collapseDrawable = 0x7f0100a6;
    public static int cornerRadius = 0x7f0100a1;
    public static int dayBackground = 0x7f0100ad;
    public static int dayTextColor = 0x7f0100ae;
    public static int displayHeader = 0x7f0100b0;
    public static int dividerColor = 0x7f0100ac;
    public static int expandDrawable = 0x7f0100a5;
    public static int expandDuration = 0x7f0100a7;
    public static int fadeDegree = 0x7f01008c;
    public static int fadeDelay = 0x7f0100d6;
    public static int fadeEnabled = 0x7f01008b;
    public static int fadeLength = 0x7f0100d7;
    /**
     * fades, fadeDelay and fadeLength hold 0x7f0100d5 to 0x7f0100d7, the top of the range, apart
     * from fadeEnabled and fadeDegree at 0x7f01008b and 0x7f01008c.
     */
    public static int fades = 0x7f0100d5;
    public static int fillColor = 0x7f0100c3;
    public static int footerColor = 0x7f0100cb;
    public static int footerIndicatorHeight = 0x7f0100ce;
    public static int footerIndicatorStyle = 0x7f0100cd;
    public static int footerIndicatorUnderlinePadding = 0x7f0100cf;
    public static int footerLineHeight = 0x7f0100cc;
    public static int footerPadding = 0x7f0100d0;
    public static int gapWidth = 0x7f0100c9;
    public static int headerTextColor = 0x7f0100b1;
    public static int linePosition = 0x7f0100d1;
    public static int lineWidth = 0x7f0100c8;
    public static int mainImage = 0x7f0100ab;
    public static int maxCollapsedLines = 0x7f0100a2;
    public static int mode = 0x7f010081;
    public static int pageColor = 0x7f0100c4;
    /**
     * The eleven psts fields fill 0x7f010091 to 0x7f01009b without a gap, in an order unlike their
     * alphabetical one: pstsIndicatorColor holds the first value.
     */
    public static int pstsDividerColor = 0x7f010093;
    public static int pstsDividerPadding = 0x7f010096;
    public static int pstsIndicatorColor = 0x7f010091;
    public static int pstsIndicatorHeight = 0x7f010094;
    public static int pstsScrollOffset = 0x7f010098;
    public static int pstsShouldExpand = 0x7f01009a;
    public static int pstsTabBackground = 0x7f010099;
    public static int pstsTabPaddingLeftRight = 0x7f010097;
    public static int pstsTextAllCaps = 0x7f01009b;
    public static int pstsUnderlineColor = 0x7f010092;
    public static int pstsUnderlineHeight = 0x7f010095;
    /**
     * The nineteen ptr fields fill 0x7f01006e to 0x7f010080; ptrRefreshableViewBackground holds
     * 0x7f01006e, the smallest value in the class.
     */
    public static int ptrAdapterViewBackground = 0x7f01007e;
    public static int ptrAnimationStyle = 0x7f01007a;
    public static int ptrDrawable = 0x7f010074;
    public static int ptrDrawableBottom = 0x7f010080;
    public static int ptrDrawableEnd = 0x7f010076;
    public static int ptrDrawableStart = 0x7f010075;
    public static int ptrDrawableTop = 0x7f01007f;
    public static int ptrHeaderBackground = 0x7f01006f;
    public static int ptrHeaderSubTextColor = 0x7f010071;
    public static int ptrHeaderTextAppearance = 0x7f010078;
    public static int ptrHeaderTextColor = 0x7f010070;
    public static int ptrListViewExtrasEnabled = 0x7f01007c;
    public static int ptrMode = 0x7f010072;
    public static int ptrOverScroll = 0x7f010077;
    public static int ptrRefreshableViewBackground = 0x7f01006e;
    public static int ptrRotateDrawableWhilePulling = 0x7f01007d;
    public static int ptrScrollingWhileRefreshingEnabled = 0x7f01007b;
    public static int ptrShowIndicator = 0x7f010073;
    public static int ptrSubHeaderTextAppearance = 0x7f010079;
    public static int radius = 0x7f0100c5;
    public static int satelliteDistance = 0x7f0100aa;
    public static int selectedBold = 0x7f0100d2;
    public static int selectedColor = 0x7f0100c0;
    public static int selectedTabTextColor = 0x7f01009c;
    public static int selectorDrawable = 0x7f01008e;
    public static int selectorEnabled = 0x7f01008d;
    public static int shadowColor = 0x7f01009f;
    public static int shadowDrawable = 0x7f010089;
    public static int shadowEnabled = 0x7f01009d;
    public static int shadowHeight = 0x7f0100a0;
    public static int shadowWidth = 0x7f01008a;
    public static int snap = 0x7f0100c6;
    /**
     * The seven state_ fields fill 0x7f0100b2 to 0x7f0100b8; by value the range order is first
     * 0xb5, middle 0xb6, last 0xb7, with highlighted after them at 0xb8.
     */
    public static int state_current_month = 0x7f0100b3;
    public static int state_highlighted = 0x7f0100b8;
    public static int state_range_first = 0x7f0100b5;
    public static int state_range_last = 0x7f0100b7;
    public static int state_range_middle = 0x7f0100b6;
    public static int state_selectable = 0x7f0100b2;
    public static int state_today = 0x7f0100b4;
    public static int strokeColor = 0x7f0100c7;
    public static int strokeWidth = 0x7f0100c1;
    public static int titlePadding = 0x7f0100d3;
    public static int titleTextColor = 0x7f0100af;
    public static int topPadding = 0x7f0100d4;
    public static int totalSpacingDegree = 0x7f0100a9;
    public static int touchModeAbove = 0x7f010087;
    public static int touchModeBehind = 0x7f010088;
    public static int unselectedColor = 0x7f0100c2;
    public static int viewAbove = 0x7f010082;
    public static int viewBehind = 0x7f010083;
    /**
     * The six vpi style fields fill 0x7f0100b9 to 0x7f0100be; by value Title (0xbc) comes before
     * Tab (0xbd), the reverse of their listed order.
     */
    public static int vpiCirclePageIndicatorStyle = 0x7f0100b9;
    public static int vpiIconPageIndicatorStyle = 0x7f0100ba;
    public static int vpiLinePageIndicatorStyle = 0x7f0100bb;
    public static int vpiTabPageIndicatorStyle = 0x7f0100bd;
    public static int vpiTitlePageIndicatorStyle = 0x7f0100bc;
    public static int vpiUnderlinePageIndicatorStyle = 0x7f0100be;
}
