/*
 * Packages a deferred call to the owner's runRequestTask as a Runnable, keeping the CaptureRequest
 * given at creation until the task is run.
 */
package com.tencent.liteav.videoproducer.capture.task;

import android.hardware.camera2.CaptureRequest;

final class RequestTask implements Runnable {

    private final CaptureSessionCallback owner;
    private final CaptureRequest         request;

    private RequestTask(CaptureSessionCallback owner, CaptureRequest request) {
        this.owner   = owner;
        this.request = request;
    }

    public static Runnable create(CaptureSessionCallback owner, CaptureRequest request) {
        return new RequestTask(owner, request);
    }

    @Override
    public final void run() {
        // Executes on whatever thread runs this task, not necessarily the one that created it.
        owner.runRequestTask(request);
    }
}
