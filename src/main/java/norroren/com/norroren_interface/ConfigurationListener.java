/*
 * Callbacks for the configuration step's start, completion, missing remote config and failure.
 */
package norroren.com.norroren_interface;

public interface ConfigurationListener {
  void beforeConfigure();
  void afterConfigure();
  void noRemoteConfigureFound();
  void failedToConfigure();
}
