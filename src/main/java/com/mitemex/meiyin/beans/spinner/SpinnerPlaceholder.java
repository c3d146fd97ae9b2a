/*
 * Declares an empty package-private class with no members.
 */
package com.mitemex.meiyin.beans.spinner;

class SpinnerPlaceholder {
}
