// Stand-in for the ArcSoft face engine (com.arcsoft.face.enums.DetectMode, not served): the detection mode.
package com.arcsoft.face.enums;

public enum DetectMode {
    ASF_DETECT_MODE_VIDEO
}
