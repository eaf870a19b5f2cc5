// Stand-in for the ArcSoft face engine (com.arcsoft.face.FaceFeature, not served): a face's feature data, filled
// by FaceEngine.extractFaceFeature.
package com.arcsoft.face;

public class FaceFeature {
    private byte[] featureData = new byte[0];

    public byte[] getFeatureData() {
        return featureData;
    }
}
