// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): told of the connection to the push server.
package com.alivc.live.pusher;

public interface AlivcLivePushNetworkListener {
    void onReconnectStart(AlivcLivePusher pusher);

    void onConnectFail(AlivcLivePusher pusher);

    void onReconnectSucceed(AlivcLivePusher pusher);

    void onReconnectFail(AlivcLivePusher pusher);

    void onSendDataTimeout(AlivcLivePusher pusher);

    String onPushURLAuthenticationOverdue(AlivcLivePusher pusher);

    void onNetworkPoor(AlivcLivePusher pusher);

    void onNetworkRecovery(AlivcLivePusher pusher);

    void onSendMessage(AlivcLivePusher pusher);
}
