// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): the frame rate.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_20
}
