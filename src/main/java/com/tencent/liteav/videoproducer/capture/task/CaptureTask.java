/*
 * Packages a deferred call to the owner's runCaptureTask as a Runnable, holding the sequence
 * number fixed at creation so it can be queued and run later.
 */
package com.tencent.liteav.videoproducer.capture.task;

final class CaptureTask implements Runnable {

    private final CameraCapturer owner;
    private final int            sequence;

    private CaptureTask(CameraCapturer owner, int sequence) {
        this.owner    = owner;
        this.sequence = sequence;
    }

    public static Runnable create(CameraCapturer owner, int sequence) {
        return new CaptureTask(owner, sequence);
    }

    @Override
    public final void run() {
        owner.runCaptureTask(sequence);
    }
}
