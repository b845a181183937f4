/*
 * One-line static helpers, many of which call a shared method under another name. commitFragment
 * goes through commitTransaction, and the colour and string lookups use the context from AppEntry.
 * Every exception check returns hasEmptyCauseMessage's answer, with two of them also accepting one
 * cause type. The builders and describe put together log messages.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.gallevex.identitydefense.core.AppEntry;

import java.io.IOException;

/**
 * Static helpers shared by the app and the SDK: fragment commits, view inflation, texts and
 * colours from resources, the checks that decide whether an exception's cause message is shown
 * to the user, and small string builders for log lines.
 */
public final class ExceptionChecker {

    private ExceptionChecker() {
    }

    // ---- fragment transactions ----

    /**
     * Commits the transaction with a back-stack entry named after the screen that opened it, so
     * Back returns there.
     */
    public static int commitTransaction(Class<?> from, FragmentTransaction transaction) {
        // The back-stack name is the simple class name, so a class named HomeFragment gives
        // "HomeFragment". commit returns the identifier of the back-stack entry that
        // FragmentTransaction assigns.
        transaction.addToBackStack(from.getSimpleName());
        return transaction.commit();
    }

    /**
     * Gives the same result as commitTransaction.
     */
    public static int commitFragment(Class<?> from, FragmentTransaction transaction) {
        return commitTransaction(from, transaction);
    }

    // ---- views and resources ----

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, while root and attachToRoot decide where, if
        // anywhere, the view is attached; parent serves only as the context source.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * setTextFromResource, setTextResource, setText and setTitle all set the text from a string
     * resource id in the same way.
     */
    public static void setTextFromResource(int stringId, TextView textView) {
        textView.setText(stringId);
    }

    public static void setTextResource(int stringId, TextView textView) {
        textView.setText(stringId);
    }

    public static void setText(int stringId, TextView textView) {
        textView.setText(stringId);
    }

    public static void setTitle(int stringId, TextView titleView) {
        titleView.setText(stringId);
    }

    public static int getColor(int colorId) {
        // Colours and strings are resolved against AppEntry's context rather than a caller's, so
        // these work without a view or activity at hand.
        return ContextCompat.getColor(AppEntry.getContext(), colorId);
    }

    public static int getColorById(int colorId) {
        return getColor(colorId);
    }

    public static String getResourceString(int stringId) {
        return AppEntry.getContext().getString(stringId);
    }

    // ---- exception checks: true means the generic text is shown instead of the cause's ----

    /** The cause carries no message that could be shown to the user. */
    public static boolean hasEmptyCauseMessage(Exception e) {
        Throwable cause = e.getCause();
        // An exception with no cause gives true, and so does a cause whose message is empty or
        // null; a cause whose message is "Timeout" gives false.
        return cause == null || TextUtils.isEmpty(cause.getMessage());
    }

    /**
     * isGenericError through shouldHideCause all return hasEmptyCauseMessage(e) unchanged.
     */
    public static boolean isGenericError(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean isGeneric(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean isHandled(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean isHandledError(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean isHandledException(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean isIgnorable(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean isKnownError(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean shouldUseGenericMessage(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean shouldUseDefaultMessage(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    public static boolean shouldHideCause(Exception e) {
        return hasEmptyCauseMessage(e);
    }

    /** A failed connection says nothing the user can act on. */
    public static boolean isNetworkError(Exception e) {
        // An IOException cause gives true even when it has a message. For example, a cause
        // IOException("reset") gives true, where hasEmptyCauseMessage alone would give false.
        return e.getCause() instanceof IOException || hasEmptyCauseMessage(e);
    }

    public static boolean isUnauthorized(Exception e) {
        // Works like isNetworkError, with SecurityException as the cause type.
        return e.getCause() instanceof SecurityException || hasEmptyCauseMessage(e);
    }

    // ---- strings ----

    public static StringBuilder createStringBuilder(String start) {
        // This builder and the eight after it each start a StringBuilder with the given text; a
        // null start makes the StringBuilder constructor throw NullPointerException.
        return new StringBuilder(start);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder stringBuilderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startMessage(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder messageBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder createMessage(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder describe(String start) {
        return new StringBuilder(start);
    }

    /** Ends a log line with the exception's message. */
    public static String describe(Throwable e, StringBuilder message) {
        // The builder passed in is changed as well as read, and a null message is appended as
        // "null". For example, a builder holding "Load failed: " and the message "timeout" give
        // "Load failed: timeout".
        return message.append(e.getMessage()).toString();
    }

    /**
     * withCause and appendCause return exactly what describe returns.
     */
    public static String withCause(Throwable e, StringBuilder message) {
        return describe(e, message);
    }

    public static String appendCause(Throwable e, StringBuilder message) {
        return describe(e, message);
    }

    public static String concat(String start, Object end) {
        // String concatenation turns a null end into "null", so concat("id=", null) gives
        // "id=null".
        return start + end;
    }

    public static String join(String start, String end) {
        return start + end;
    }

    /** A card's hidden digits as a mask, followed by the digits that are shown. */
    public static String format(String mask, String shown) {
        // shown is not checked: format("****", "1234") gives "****1234", and a null shown gives
        // "****null".
        return mask + shown;
    }

    /** An identity number's hidden digits as a mask, followed by the digits that are shown; "" with no digits. */
    public static String applyMask(String mask, String shown) {
        // Unlike format, an empty or null shown gives "" with no mask, so applyMask("***-**-", "")
        // is "".
        return TextUtils.isEmpty(shown) ? "" : mask + shown;
    }
}
