// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): the video resolution.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_720P
}
