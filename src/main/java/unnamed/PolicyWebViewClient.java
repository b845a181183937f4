/*
 * Ties the WebView's page lifecycle to the fragment's progress and error views. onPageStarted
 * shows progress and onPageFinished hides it. onReceivedError logs the description and hides
 * progress, then shows the error only while the fragment is attached to an activity that is not
 * finishing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.viewcontrollers.settings.LegalPolicyFragment;

/**
 * Loads a policy page given by URL inside the fragment's WebView: progress shows while a page
 * loads, and a page that fails to load gets the policy error with its retry action.
 */
public class PolicyWebViewClient extends WebViewClient {
    public final LegalPolicyFragment fragment;

    public PolicyWebViewClient(LegalPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.hideProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(BaseFragment.TAG, "Policy page failed to load: " + description);
        // Progress is hidden before the attach check, so it does not stay visible after a failed
        // load even when no error can be shown.
        fragment.hideProgress();
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.showError(AppEntry.getContext().getString(R.string.legal_policy_error));
        }
    }
}
