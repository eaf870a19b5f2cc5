// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): the quality mode.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_CUSTOM
}
