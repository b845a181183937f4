package norroren.com.callback;

import java.io.IOException;

/**
 * Result contract for a user exclusion check: a Boolean on success, an IOException on failure.
 */
public interface UserIdFilterHelperCallbackInterface {
   void onSuccess(Boolean isUserExcluded);
   void onFailure(IOException ioException);
}
