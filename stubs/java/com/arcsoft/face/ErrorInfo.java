// Stand-in for the ArcSoft face engine (com.arcsoft.face.ErrorInfo, vendor jar + native code, not served):
// result codes. Only MOK (success) is the app's; the others are this stand-in's.
package com.arcsoft.face;

public class ErrorInfo {
    public static final int MOK = 0;
    /** The engine was not initialised, so it cannot work on images. */
    public static final int MERR_BAD_STATE = 5;
    /** The licence was not activated, so the engine cannot be initialised. */
    public static final int MERR_ASF_NOT_ACTIVATED = 90115;
    /** Activation refused: this stand-in holds no licence and makes no key. */
    public static final int MERR_ASF_ACTIVATION_FAIL = 90116;
}
