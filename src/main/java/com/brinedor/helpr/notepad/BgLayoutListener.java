/*
 * Runs on every global layout pass of the note editor. Once the background frame has a non-zero
 * size, it sets the frame's background to the rounded image built from the note's background
 * resource.
 */
package com.brinedor.helpr.notepad;

import android.os.Build;
import android.view.ViewTreeObserver;

class BgLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NotePadAddFragment fragment;

    BgLayoutListener(NotePadAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int w = this.fragment.bgLayout.getWidth();
        int h = this.fragment.bgLayout.getHeight();

        // Skips passes made before the frame is measured. The bitmap's size comes from the screen
        // metrics in createRoundedBackground, not from w and h.
        if (w != 0 && h != 0) {
            // Older platform versions only offer the deprecated setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.fragment.bgLayout.setBackground(this.fragment.createRoundedBackground(this.fragment.note.bgResId));
            } else {
                this.fragment.bgLayout.setBackgroundDrawable(this.fragment.createRoundedBackground(this.fragment.note.bgResId));
            }
        }
    }
}
