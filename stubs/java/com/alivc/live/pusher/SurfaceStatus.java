// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): the states of the preview surface, kept by the app.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED, CREATED, RECREATED, CHANGED, DESTROYED
}
