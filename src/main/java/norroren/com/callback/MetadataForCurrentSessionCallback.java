/*
 * Both methods do nothing, so a caller using this class drops the metadata and any failure
 * message.
 */
package norroren.com.callback;

import java.util.HashMap;

public class MetadataForCurrentSessionCallback implements  MetadataForCurrentSessionInterface{
   @Override
   public void onSuccess(HashMap<String, Object> metadata) {
   }

   @Override
   public void onFailure(String message) {
   }
}
