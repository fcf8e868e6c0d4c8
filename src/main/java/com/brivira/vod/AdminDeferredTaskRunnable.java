package com.brivira.vod;

class AdminDeferredTaskRunnable implements Runnable {
    final VodActivity owner;

    AdminDeferredTaskRunnable(VodActivity act) {
        owner = act;
    }

    @Override
    public void run() {
        // Asks again for the play links of the title the page shows.
        VodActivity.executeTask(new VodUrlTask(owner), VodActivity.pageState.vodId);
    }
}
