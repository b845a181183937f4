/*
 * Adapter that forwards a parser and reader to a static FastParser method, returning its result
 * and passing its exceptions through.
 */
package unnamed;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class FastParserAdapter implements FastParser.a {
    @Override
    public final Object a(FastParser fastParser, BufferedReader bufferedReader) throws FastParser.ParseException, IOException {
        return FastParser.a_14(fastParser, bufferedReader);
    }
}
