package com.brivira.vod;

class AdminDeferredTaskRunnable implements Runnable {
    final VodActivity owner;

    AdminDeferredTaskRunnable(VodActivity act) {
        owner = act;
    }

    @Override
    public void run() {
        // Restarts the URL task from the page's current state index on the activity's executor.
        VodActivity.executeTask(new VodUrlTask(owner), Integer.valueOf(VodActivity.pageState.stateIndex));
    }
}
