/*
 * Wraps an InputStream as an OkHttp request body of the given media type and copies the whole
 * stream into the sink, with no length known in advance.
 */
package norroren.com.request_body;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class BinaryDataRequestBody extends RequestBody {

    public MediaType mediaType;
    public InputStream inputStream;

    public BinaryDataRequestBody(MediaType mediaType, InputStream inputStream) {
        this.mediaType = mediaType;
        this.inputStream = inputStream;
    }

    @Override
    public long contentLength() {
        // The total size of the stream is not known in advance, so the length is reported as
        // unknown (-1).
        return -1;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    /**
     * The source wraps the stream and is closed in the finally block even if the copy fails, which
     * also closes the stream, so this body can be written only once.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(inputStream);
            sink.writeAll(source);
        } finally {
            Util.closeQuietly(source);
        }
    }

}
