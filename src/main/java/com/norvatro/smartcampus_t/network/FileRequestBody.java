/*
 * Wraps another OkHttp RequestBody and reports upload progress to a ProgressObserver as the
 * wrapped body writes through it. writeTo wraps the supplied sink in a byte-counting
 * ForwardingSink and buffers it. It then lets the delegate write and finally flushes. Content type
 * and length come straight from the delegate.
 */
package com.norvatro.smartcampus_t.network;

import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class FileRequestBody<T> extends RequestBody {
    private BufferedSink bufferedSink;
    private RequestBody requestBody;
    private ProgressObserver<T> observer;

    public FileRequestBody(RequestBody requestBody, ProgressObserver<T> observer) {
        this.requestBody = requestBody;
        this.observer = observer;
    }

    /**
     * The counter lives in this sink instance, so progress runs from zero for each write.
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            double bytesWritten = 0;
            double contentLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                LogUtil.i("write() byteCount: " + byteCount);

                // The length is fetched on the first write and cached. A delegate reporting 0 is
                // asked again on every write, and the division then produces Infinity, which the
                // int cast turns into Integer.MAX_VALUE.
                if (contentLength == 0) {
                    contentLength = contentLength();
                    LogUtil.i("contentLength: " + contentLength);
                }

                bytesWritten += byteCount;
                // For example, 51200 of 204800 bytes gives 0.25 × 100 = 25. Truncation means 100
                // is reported only after every byte has passed.
                int progress = (int) (bytesWritten / contentLength * 100);
                // This runs on the thread writing the request, so any UI work in onUpdate needs
                // its own switch to the main thread.
                observer.onUpdate(progress);

            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each call wraps the sink it is given, so a body written again reaches the new sink.
        bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // Without the flush, bytes still held in the Okio buffer would not reach the counting sink
        // before writeTo returns.
        bufferedSink.flush();
    }
}
