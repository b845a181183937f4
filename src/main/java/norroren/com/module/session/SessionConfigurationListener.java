/*
 * Logs each configuration outcome and disables the SDK through Norroren.disable when configuration
 * fails; the other three callbacks only write a debug log.
 */
package norroren.com.module.session;

import norroren.com.Norroren;
import norroren.com.norroren_interface.ConfigurationListener;

import timber.log.Timber;

public class SessionConfigurationListener implements ConfigurationListener {

    @Override
    public void afterConfigure() {
        Timber.d("After Configuration");
    }

    @Override
    public void beforeConfigure() {
        Timber.d("Before Configuration");
    }

    @Override
    public void failedToConfigure() {
        Timber.d("Failed To Configure");
        Norroren.disable();
    }

    @Override
    public void noRemoteConfigureFound() {
        Timber.d("No Remote Configuration");
    }
}
