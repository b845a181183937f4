/*
 * Registers one user as disabled on the server, configures the SDK, and asks isUserEnabled about
 * two users. It expects true for the other user and false for the disabled one.
 */
package norroren.com;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import norroren.com.callback.UserIdFilterCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@Category(OwnProcessTest.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserFilterTest {

    private final SdkTestSupport support = new SdkTestSupport();

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void theUserFilterTellsWhichUsersTheSdkRecords() {
        support.sdk.disabledUsers.add("opted out@example.com");
        support.startApp();
        SdkTestSupport.await(SdkTestSupport::configured);

        // A concurrent map is used because the callbacks may answer from other threads while await
        // polls its size.
        Map<String, Boolean> answers = new ConcurrentHashMap<>();
        for (String user : new String[] {"member-42", "opted out@example.com"}) {
            Norroren.isUserEnabled(user, new UserIdFilterCallback() {
                @Override
                public void onSuccess(Boolean enabled) {
                    answers.put(user, enabled);
                }
            });
        }
        // Both answers must arrive, and a callback that never runs makes await time out after
        // about 15 s.
        SdkTestSupport.await(() -> answers.size() == 2);
        assertEquals(Boolean.TRUE, answers.get("member-42"));
        assertEquals(Boolean.FALSE, answers.get("opted out@example.com"));
    }
}
