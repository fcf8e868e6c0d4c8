package com.brivira.vod;

class DrmCheckRetry implements Runnable {
    final VodActivity owner;
    String streamUrl;
    String licenseUrl;
    int attempt;

    DrmCheckRetry(VodActivity activity, String streamUrl, String licenseUrl, int attempt) {
        this.owner = activity;
        this.streamUrl = streamUrl;
        this.licenseUrl = licenseUrl;
        this.attempt = attempt;
    }

    public void run() {
        // On failure, retry one minute later, at most three more times
        if (VodActivity.mainScreenAlive && this.owner.delayHandler != null && !this.owner.acquireDrmRights(this.streamUrl, this.licenseUrl, false) && this.attempt < 3) {
            // Each retry is a new instance with attempt + 1. Scheduling stops once the main screen
            // is gone or delayHandler is null.
            this.owner.delayHandler.postDelayed(new DrmCheckRetry(this.owner, this.streamUrl, this.licenseUrl, this.attempt + 1), 60000L);
        }

    }
}
