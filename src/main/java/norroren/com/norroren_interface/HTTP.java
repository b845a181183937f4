/*
 * Contract for an HTTP GET that takes untyped success and error callbacks.
 */
package norroren.com.norroren_interface;

public interface HTTP {
  void get(final String url, final Object cb, final Object eb);
}
