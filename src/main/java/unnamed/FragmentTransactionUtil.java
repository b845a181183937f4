/*
 * Static helper that hands a fragment transaction and the calling class to
 * ExceptionChecker.commitTransaction and returns its int result unchanged.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

/**
 * Commits a fragment transaction on behalf of the screen that opened it.
 */
public final class FragmentTransactionUtil {

    private FragmentTransactionUtil() {
    }

    public static int commit(Class<?> from, FragmentTransaction transaction) {
        return ExceptionChecker.commitTransaction(from, transaction);
    }
}
