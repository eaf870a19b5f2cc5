// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): an error reported to the error listener.
package com.alivc.live.pusher;

public class AlivcLivePushError {
    private final String msg;

    public AlivcLivePushError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
