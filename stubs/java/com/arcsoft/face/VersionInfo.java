// Stand-in for the ArcSoft face engine (com.arcsoft.face.VersionInfo, not served): the engine version, filled by
// FaceEngine.getVersion.
package com.arcsoft.face;

public class VersionInfo {
    String version = "";

    @Override
    public String toString() {
        return "VersionInfo{version='" + version + "'}";
    }
}
