/*
 * Fetches the category list from the DreamManager singleton into the activity's items field and
 * logs each name. It then hands the list to the UI thread through a CategoryUiUpdateTask.
 */
package com.brinedor.helpr.dream;

import android.util.Log;

class CategoryLoadTask implements Runnable
{
    
    final DreamMainActivity activity;
    
    CategoryLoadTask(DreamMainActivity ma)
    {
        activity = ma;
    }
    
    @Override
    public void run()
    {
        activity.items = DreamManager.getInstance().getClassList();
        // A null list is not logged, and no UI update is posted.
        if (activity.items != null)
        {
            for (int i = 0; i < activity.items.size(); i++)
            {
                Log.v("DreamMainActivity", "DreamMainActivity category :" + activity.items.get(i).name);
            }
            activity.runOnUiThread(new CategoryUiUpdateTask(this));
        }
        
    }
}
