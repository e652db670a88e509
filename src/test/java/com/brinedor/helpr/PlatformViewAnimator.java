package com.brinedor.helpr;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part: Robolectric's own ViewAnimator shadow shows child n+1 after an add at index 0
 * instead of wrapping to the only child as the platform does, which hides a ViewFlipper's page.
 * This shadow implements nothing, so the platform's ViewAnimator code runs.
 */
@Implements(ViewAnimator.class)
public class PlatformViewAnimator extends ShadowViewGroup {
}
