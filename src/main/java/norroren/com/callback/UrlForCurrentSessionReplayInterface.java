package norroren.com.callback;

/**
 * Result contract for a replay URL request: the URL on success, a message on failure.
 */
public interface UrlForCurrentSessionReplayInterface {
   void onSuccess(String currentReplayUrl);
   void onFailure(String message);
}
