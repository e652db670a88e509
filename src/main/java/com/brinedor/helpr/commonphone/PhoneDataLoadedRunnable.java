package com.brinedor.helpr.commonphone;

/**
 * On the UI thread, hands the loaded group rows to the list.
 */
class PhoneDataLoadedRunnable implements Runnable {

    final PhoneDataLoader loader;

    PhoneDataLoadedRunnable(PhoneDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.adapter.setData(loader.activity.groupNames);
    }
}
