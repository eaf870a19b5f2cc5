// Stand-in for MVPArms (me.jessyan:arms, not served): http.imageloader.ImageLoader (the app uses the type only).
package com.jess.arms.http.imageloader;

public final class ImageLoader {
}
