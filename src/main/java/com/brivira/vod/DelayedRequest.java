package com.brivira.vod;

class DelayedRequest implements Runnable {
    final VodActivity owner;
    String message;

    DelayedRequest(VodActivity activity, String message) {
        this.owner = activity;
        this.message = message;
    }

    /**
     * mainScreenAlive is checked when this runs, not when it is posted.
     */
    public void run() {
        if (VodActivity.mainScreenAlive) {
            VodActivity.executeTask(new DelayedRequestTask(this.owner), this.message);
        }
    }
}
