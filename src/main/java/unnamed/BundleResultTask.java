/*
 * Completes a pending request with the nested "data" bundle taken from each response, and reports
 * itself as not one-way.
 */
package unnamed;

import android.os.Bundle;

public final class BundleResultTask
extends PendingRequest< Bundle>
{
    public BundleResultTask( int i, Bundle bundle )
    {
        super(i, 1, bundle);
    }

    @Override
    public final void handleResponse( Bundle bundle )
    {
        Bundle bundle2 = bundle.getBundle("data");
        // A response with no "data" entry completes with Bundle.EMPTY, so finish never receives
        // null.
        if (bundle2 == null)
        {
            bundle2 = Bundle.EMPTY;
        }
        finish(bundle2);
    }

    @Override
    public final boolean isOneWay()
    {
        return false;
    }
}
