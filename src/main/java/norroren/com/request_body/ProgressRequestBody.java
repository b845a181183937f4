package norroren.com.request_body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 *  A request body that delegates all calls to an underlying request body and records progress.
 */
public class ProgressRequestBody extends RequestBody{
    public RequestBody mDelegate;
    public Listener mListener;
    public CountingSink mCountingSink;

    /**
     * The delegate supplies the length, content type and bytes.
     */
    public ProgressRequestBody(RequestBody delegate, Listener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return mDelegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 is OkHttp's value for an unknown length.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    public interface Listener {
        void onProgress(int percentage);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh counting sink per write, so progress restarts at 0 each time.
        mCountingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(mCountingSink);
        mDelegate.writeTo(bufferedSink);
        // Flushing pushes any bytes still buffered through the counting sink before returning.
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {
        public long bytesWritten = 0;
        private final long mTotalLength = contentLength();

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Progress is bytes so far over total: 512 of 2048 gives 25. The length is queried
            // once, when this sink is created, before any bytes are read.
            mListener.onProgress((int) (bytesWritten * 100F / mTotalLength));
        }
    }
}
