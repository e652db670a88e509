/*
 * Listener that ignores every change, used where no listener is set.
 */
package com.brinedor.helpr.immersive;

class NoOpVisibilityListener implements ImmersiveMode.OnVisibilityListener {

    @Override
    public void onVisibilityChanged(boolean visible) {}
}
