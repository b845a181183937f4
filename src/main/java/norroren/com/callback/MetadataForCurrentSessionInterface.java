/*
 * Result contract for a metadata request: a key-value map on success, a message on failure.
 */
package norroren.com.callback;

import java.util.HashMap;

public interface MetadataForCurrentSessionInterface {
   void onSuccess(HashMap<String, Object> metadata);
   void onFailure(String message);
}
