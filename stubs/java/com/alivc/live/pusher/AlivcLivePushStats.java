// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): the states of a pusher.
package com.alivc.live.pusher;

public enum AlivcLivePushStats {
    IDLE, INIT, PREVIEWED, PUSHED, PAUSED, ERROR
}
