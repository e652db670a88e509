package com.brinedor.helpr.constelltion;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Action-bar handler for the constellation picker.
 */
class SelectBarHandler implements TopActiveBarView.ActionBarListener{
    final ConstelltionSelectView view;

    SelectBarHandler(ConstelltionSelectView constelltionSelectView)
    {
        this.view = constelltionSelectView;
    }
    /**
     * The confirm button does nothing.
     */
    @Override
    public void onSureClick() {

    }
    @Override
    public void onBackClick() {
        // Back only notifies the listener, and does nothing when no listener is set.
        if(this.view.listener != null) {
            this.view.listener.onClose();
        }
    }
}
