/*
 * Forwards top action bar clicks to the owning MemoryMainActivity: back finishes that activity,
 * while a home click does nothing.
 */
package com.brinedor.helpr.memorymanager;

import com.brinedor.helpr.commonview.TopActiveBarView;

class TopBarAdapter implements TopActiveBarView.ActionBarListener{
    final MemoryMainActivity activity;

    TopBarAdapter(MemoryMainActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onHomeClick()
    {

    }

    @Override
    public void onBackClick()
    {
               activity.finish();
    }
}
