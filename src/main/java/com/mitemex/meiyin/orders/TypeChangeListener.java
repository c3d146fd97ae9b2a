/*
 * Lets a host tell a fragment to switch to another content type and reload.
 */
package com.mitemex.meiyin.orders;

public interface TypeChangeListener {
    void onTypeChanged(int type);
}
