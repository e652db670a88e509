/*
 * Pushes the detail that DetailLoadTask loaded into the fragment's adapter, then hides the action
 * bar's progress indicator.
 */
package com.brinedor.helpr.dream;

import android.view.View;

class DetailUiUpdateTask implements Runnable
{
    
    final DetailLoadTask task;
    
    DetailUiUpdateTask(DetailLoadTask t)
    {
        task = t;
    }
    
    @Override
    public void run()
    {
        task.fragment.detailAdapter.setDetail(task.fragment.detail);
        task.fragment.actionBar.setProgressVisiable(View.INVISIBLE);
    }
    
}
