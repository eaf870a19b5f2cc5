// Stand-in for the Alivc live pusher (com.alivc.live.pusher.AlivcLivePusher, vendor SDK with native code, not
// served): no camera is captured and nothing is sent. It keeps the pusher's state (preview, push, pause) and the
// settings it is given, and tells the listeners of each change on the main thread, as the SDK does once the
// work is done: startPreviewAysnc -> onPreviewStarted, startPush -> onPushStarted, pause -> onPushPauesed,
// resume -> onPushResumed, stopPush -> onPushStoped. A call in a state where it does nothing is ignored; an
// empty push URL is an SDK error.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private AlivcLivePushStats state = AlivcLivePushStats.IDLE;
    private AlivcLivePushConfig config;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushCameraTypeEnum camera;
    private String pushUrl;
    private boolean flash;
    private boolean mute;
    private int zoom;

    public void init(Context context, AlivcLivePushConfig config) {
        this.config = config;
        camera = config.getCameraType();
        state = AlivcLivePushStats.INIT;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    /**
     * The network listener is only stored and never called in this stub, whereas the SDK reports
     * connection loss, reconnection and poor network to it.
     */
    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    private interface Report {
        void to(AlivcLivePushInfoListener listener);
    }

    private void report(final Report report) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    report.to(infoListener);
                }
            }
        });
    }

    /**
     * The surface view is ignored here, whereas the SDK draws the camera preview into it.
     */
    public void startPreviewAysnc(SurfaceView surfaceView) {
        if (state != AlivcLivePushStats.INIT) {
            return;
        }
        state = AlivcLivePushStats.PREVIEWED;
        report(new Report() {
            @Override
            public void to(AlivcLivePushInfoListener listener) {
                listener.onPreviewStarted(AlivcLivePusher.this);
                listener.onFirstFramePreviewed(AlivcLivePusher.this);
            }
        });
    }

    public void startPush(String url) {
        if (state != AlivcLivePushStats.PREVIEWED) {
            return;
        }
        if (url == null || url.isEmpty()) {
            state = AlivcLivePushStats.ERROR;
            final AlivcLivePushError error = new AlivcLivePushError("push url is empty");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onSDKError(AlivcLivePusher.this, error);
                    }
                }
            });
            return;
        }
        pushUrl = url;
        state = AlivcLivePushStats.PUSHED;
        report(new Report() {
            @Override
            public void to(AlivcLivePushInfoListener listener) {
                listener.onPushStarted(AlivcLivePusher.this);
            }
        });
    }

    public AlivcLivePushStats getCurrentStatus() {
        return state;
    }

    public void pause() {
        if (state != AlivcLivePushStats.PUSHED) {
            return;
        }
        state = AlivcLivePushStats.PAUSED;
        report(new Report() {
            @Override
            public void to(AlivcLivePushInfoListener listener) {
                listener.onPushPauesed(AlivcLivePusher.this);
            }
        });
    }

    public void resume() {
        if (state != AlivcLivePushStats.PAUSED) {
            return;
        }
        state = AlivcLivePushStats.PUSHED;
        report(new Report() {
            @Override
            public void to(AlivcLivePushInfoListener listener) {
                listener.onPushResumed(AlivcLivePusher.this);
            }
        });
    }

    public void stopPush() {
        if (state != AlivcLivePushStats.PUSHED && state != AlivcLivePushStats.PAUSED) {
            return;
        }
        state = AlivcLivePushStats.PREVIEWED;
        pushUrl = null;
        report(new Report() {
            @Override
            public void to(AlivcLivePushInfoListener listener) {
                listener.onPushStoped(AlivcLivePusher.this);
            }
        });
    }

    public void switchCamera() {
        camera = camera == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK;
    }

    /**
     * The flash value is only stored here, whereas the SDK turns the camera torch on or off.
     */
    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    /**
     * The mute value is only stored here, whereas the SDK silences the audio it pushes.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** No camera here, so no zoom beyond the first level. */
    public int getMaxZoom() {
        return 1;
    }

    public void setZoom(int zoom) {
        this.zoom = Math.max(0, Math.min(zoom, getMaxZoom()));
    }

    public void destroy() {
        state = AlivcLivePushStats.IDLE;
        infoListener = null;
        errorListener = null;
        networkListener = null;
    }
}
