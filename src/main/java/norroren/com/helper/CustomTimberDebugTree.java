package norroren.com.helper;

import timber.log.Timber;

// Extends Timber.Tree and swallows all logging messages
public class CustomTimberDebugTree extends Timber.Tree {

    /**
     * The empty body means every message is dropped, whatever its priority or throwable.
     */
    @Override
    public void log(int priority, String tag, String message, Throwable t) {

    }
}
