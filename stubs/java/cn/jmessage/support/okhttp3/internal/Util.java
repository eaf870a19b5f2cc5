// Stand-in for JMessage's bundled OkHttp copy (cn.jmessage.support.okhttp3.internal.Util, JMessage not served):
// only the UTF-8 charset that LogInterceptor reads.
package cn.jmessage.support.okhttp3.internal;

import java.nio.charset.Charset;

public final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }
}
