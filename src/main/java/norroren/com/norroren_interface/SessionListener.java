/*
 * Callbacks for the pause, resume, stop and start transitions of a session.
 */
package norroren.com.norroren_interface;

public interface SessionListener {
  void onPause();
  void onResume();
  void onStop();
  void onStart();
}
