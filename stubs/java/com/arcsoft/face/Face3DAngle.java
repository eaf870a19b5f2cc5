// Stand-in for the ArcSoft face engine (com.arcsoft.face.Face3DAngle, not served): a face's turn and tilt in degrees.
package com.arcsoft.face;

public class Face3DAngle {
    private float yaw;
    private float pitch;

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }
}
