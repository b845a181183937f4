package norroren.com.callback;

import java.io.IOException;

/**
 * Both handlers are empty, so the exclusion result and any IOException are dropped.
 */
public class UserIdFilterCallback implements UserIdFilterHelperCallbackInterface{
   @Override
   public void onSuccess(Boolean isUserExcluded) {
   }

   @Override
   public void onFailure(IOException ioException) {
   }
}
