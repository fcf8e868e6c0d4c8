package com.google.android.gms.castmedia;

/**
 * Progress callback that forwards (amount, total) to the owning task.
 */
class abr extends abw {
    final abp a;

    abr(abp task) {
        this.a = task;
    }

    @Override
    public int a() {
        return 9256208;
    }

    @Override
    public void a(long amount, long total) {
        // publishProgress is protected, so the call goes through the task's own method.
        this.a.reportProgress(amount, total);
    }
}
