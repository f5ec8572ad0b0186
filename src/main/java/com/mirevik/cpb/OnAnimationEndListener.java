/*
 * Declares a single callback, onAnimationEnd, with no arguments and no result.
 */
package com.mirevik.cpb;

interface OnAnimationEndListener {
    public void onAnimationEnd();
}
