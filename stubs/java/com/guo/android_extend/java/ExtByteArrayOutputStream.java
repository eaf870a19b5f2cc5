// Stand-in for android-extend's ExtByteArrayOutputStream (com.guo.android_extend.java), which no registry serves:
// an in-memory output stream whose bytes are read back with getByteArray().
package com.guo.android_extend.java;

import java.io.ByteArrayOutputStream;

public class ExtByteArrayOutputStream extends ByteArrayOutputStream {

    /** The bytes written so far. */
    public byte[] getByteArray() {
        return toByteArray();
    }
}
