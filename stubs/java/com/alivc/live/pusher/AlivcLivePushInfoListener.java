// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): told of preview and push state changes.
package com.alivc.live.pusher;

public interface AlivcLivePushInfoListener {
    void onPreviewStarted(AlivcLivePusher pusher);

    void onFirstFramePreviewed(AlivcLivePusher pusher);

    void onPreviewStoped(AlivcLivePusher pusher);

    void onPushStarted(AlivcLivePusher pusher);

    void onPushPauesed(AlivcLivePusher pusher);

    void onPushResumed(AlivcLivePusher pusher);

    void onPushStoped(AlivcLivePusher pusher);

    void onPushRestarted(AlivcLivePusher pusher);

    void onAdjustBitRate(AlivcLivePusher pusher, int previousBps, int currentBps);

    void onAdjustFps(AlivcLivePusher pusher, int previousFps, int currentFps);

    void onDropFrame(AlivcLivePusher pusher, int countBeforeDrop, int countAfterDrop);
}
