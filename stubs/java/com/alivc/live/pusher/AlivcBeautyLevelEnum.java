// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): the beauty filter level.
package com.alivc.live.pusher;

public enum AlivcBeautyLevelEnum {
    BEAUTY_Normal
}
