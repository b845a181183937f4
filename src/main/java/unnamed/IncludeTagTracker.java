/*
 * Tells whether a layout element being inflated came through an include tag, by remembering each
 * root-level parser it is handed. isIncludeElement pops stale parsers, pushes the current one,
 * then checks the newest surviving earlier parser. The result is true when that parser is a
 * different one standing on an include start tag.
 */
package unnamed;

import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IncludeTagTracker {

    private static final String INCLUDE_TAG_NAME = "include";

    /**
     * Weak references let finished parsers be garbage collected; dead or finished entries are
     * pruned lazily on the next call.
     */
    @NonNull
    public final Deque<WeakReference<XmlPullParser>> parserStack = new ArrayDeque<>();

    public boolean isIncludeElement(@NonNull AttributeSet attrs) {

        // Only a parser-backed attribute set at depth 1, the root element of a layout, is tracked.
        // Anything else returns false and leaves the stack untouched.
        if (!(attrs instanceof XmlPullParser) || ((XmlPullParser) attrs).getDepth() != 1) {
            return false;
        }

        XmlPullParser currentParser = null;
        while (!parserStack.isEmpty()) {
            currentParser = parserStack.peek().get();
            boolean isValidParser;
            try {
                isValidParser =
                        currentParser != null
                                && (currentParser.getEventType() != XmlPullParser.END_TAG)
                                && (currentParser.getEventType() != XmlPullParser.END_DOCUMENT);
            } catch (XmlPullParserException e) {
                isValidParser = false;
            }
            if (isValidParser) {
                break;
            } else {
                // The previous parser has been garbage collected, reached the end or failed.
                parserStack.pop();
                currentParser = null;
            }
        }
        // The current parser is pushed even when the result will be false, so a later call for a
        // layout it includes can find it.
        parserStack.push(new WeakReference<>((XmlPullParser) attrs));
        // A different earlier parser standing on an include start tag means this element was included.
        return currentParser != attrs
                && isIncludeParser(currentParser);
    }

    private static boolean isIncludeParser(@Nullable XmlPullParser currentParser) {

        try {
            return currentParser != null
                    && (currentParser.getEventType() == XmlPullParser.START_TAG)
                    && INCLUDE_TAG_NAME.equals(currentParser.getName());
        } catch (XmlPullParserException e) {
            return false;
        }
    }
}
