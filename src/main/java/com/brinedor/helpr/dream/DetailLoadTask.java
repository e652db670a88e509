/*
 * Loads the detail for the fragment's detailInfo key into fragment.detail, then posts a
 * DetailUiUpdateTask to the UI thread.
 */
package com.brinedor.helpr.dream;

class DetailLoadTask implements Runnable
{
    final DreamDetailFragment fragment;
    
    DetailLoadTask(DreamDetailFragment f)
    {
        fragment = f;
    }
    
    @Override
    public void run()
    {
        // Without detailInfo, nothing loads and no UI update is posted.
        if (fragment.detailInfo != null)
        {
            fragment.detail = fragment.loadDetail(fragment.detailInfo.detailKey);
            fragment.getActivity().runOnUiThread(new DetailUiUpdateTask(this));
        }
    }
    
}
