/*
 * Both handlers are empty, so the replay URL and any failure message are dropped.
 */
package norroren.com.callback;

public class UrlForCurrentSessionReplayCallback {
   public void onSuccess(String currentReplayUrl) {
   }

   public void onFailure(String message) {
   }
}
