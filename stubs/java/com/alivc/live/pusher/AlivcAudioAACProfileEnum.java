// Stand-in for the Alivc live pusher (com.alivc.live.pusher, not served): the audio encoding profile.
package com.alivc.live.pusher;

public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
