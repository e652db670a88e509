package com.brinedor.helpr.dream;

import com.brinedor.helpr.commonview.TopActiveBarView;

class DreamMainBarListener implements TopActiveBarView.ActionBarListener
{
    final DreamMainFragment fragment;
    
    DreamMainBarListener(DreamMainFragment f)
    {
        fragment = f;
    }
    
    @Override
    public void onActionClick()
    {
    }
    
    @Override
    public void onBackClick()
    {
        // mainActivity is null before attach, and the back tap is then ignored.
        if (fragment.mainActivity != null)
        {
            fragment.mainActivity.handleBack();
        }
    }
    
}
