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
        // Writes the activity's list from this thread. The UI update is posted only for a non-null
        // result, so null leaves the list unchanged.
        activity.categories = DreamManager.getInstance().getClassList();
        if (activity.categories != null)
        {
            for (int i = 0; i < activity.categories.size(); i++)
            {
                Log.v("DreamMainActivity", "DreamMainActivity category :" + activity.categories.get(i).name);
            }
            activity.runOnUiThread(new CategoryUiUpdateTask(this));
        }
        
    }
}
