/*
 * Implemented by a hosting activity to say whether tapping an order picks it or opens its details.
 */
package com.mitemex.meiyin.orders;

public interface PickModeHost {
    boolean isPickMode();
}
