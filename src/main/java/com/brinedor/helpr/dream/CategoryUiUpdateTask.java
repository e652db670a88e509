/*
 * Runs through runOnUiThread after a CategoryLoadTask and passes the activity's loaded items to
 * the fragment shown in the content frame.
 */
package com.brinedor.helpr.dream;

import android.support.v4.app.Fragment;

import com.brinedor.helpr.R;

class CategoryUiUpdateTask implements Runnable
{
    
    final CategoryLoadTask task;
    
    CategoryUiUpdateTask(CategoryLoadTask t)
    {
        task = t;
    }
    
    @Override
    public void run()
    {
        Fragment fragment = task.activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Only a DreamMainFragment in content_frame receives the list; any other fragment, or
        // none, leaves the UI unchanged.
        if (fragment != null && fragment instanceof DreamMainFragment)
        {
            ((DreamMainFragment)fragment).setDreams(task.activity.items);
        }
    }
    
}
