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
        // activity is null before attach or after detach, and the back tap is then ignored.
        if (fragment.activity != null)
        {
            fragment.activity.goBack();
        }
    }
    
}
