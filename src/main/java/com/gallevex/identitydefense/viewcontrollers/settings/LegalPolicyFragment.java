/*
 * Displays a legal policy in a WebView. When a policy URL is given, the page at that URL is
 * loaded. Otherwise the policy of the given type is requested from the server and its returned
 * HTML is rendered. onCreate reads the arguments, onCreateView configures the WebView and picks
 * one of the two paths, and loadPolicy runs the request. onStop cancels a pending request, and the
 * callbacks then skip their results. Errors appear as a Snackbar whose Retry action calls
 * loadPolicy.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.LegalPolicy;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.PolicyWebViewClient;

public class LegalPolicyFragment extends BaseFragment {

    @BindView(R.id.webview)
    public WebView webView;

    /**
     * Both are read from the arguments in onCreate and stay null when the fragment was created
     * without arguments.
     */
    public String policyType;
    public String policyUrl;
    /**
     * The most recent server request. Each loadPolicy call replaces it, onStop cancels it, and the
     * callbacks check it to see whether they should still act.
     */
    public Call call;

    /**
     * Android re-creates fragments through a public no-argument constructor, so state travels in
     * the arguments Bundle instead.
     */
    public LegalPolicyFragment() {

    }

    /**
     * Creates a fragment for the given policy type and policy URL.
     * @return LegalPolicyFragment
     */
    public static LegalPolicyFragment newInstance(String policyType, String policyUrl) {
        // onCreate reads back these same keys.
        LegalPolicyFragment fragment = new LegalPolicyFragment();
        Bundle args = new Bundle();
        args.putString("policyType", policyType);
        args.putString("policyURL", policyUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and onCreateView falls through to loadPolicy
        // with a null policy type.
        if (getArguments() != null) {
            policyType = getArguments().getString("policyType");
            policyUrl = getArguments().getString("policyURL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_legal_policy, container, false);

        ButterKnife.bind(this, v);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Setting a WebViewClient makes links open inside this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient());

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // The back key is consumed only on release and only when the WebView has pages to
                // go back to; otherwise it returns false and the key is passed on to the host.
                if(keyCode == KeyEvent.KEYCODE_BACK)
                {
                    if(event.getAction() == KeyEvent.ACTION_UP)
                    {
                        if (webView.canGoBack())
                        {
                            webView.goBack();
                            return true;
                        }
                    }
                }

                return false;
            }
        });

        // If we have a Legal Policy URL, use web view. Otherwise, get the data
        if (policyUrl != null && !policyUrl.isEmpty()) {
            final String url = policyUrl;

            try {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.loadUrl(url);
                // The plain client set earlier is replaced here by a PolicyWebViewClient that is
                // given this fragment.
                webView.setWebViewClient(new PolicyWebViewClient(LegalPolicyFragment.this));
            } catch (Exception e) {
                // The cause's message is shown only when a cause exists and ExceptionChecker does
                // not call for the default text; otherwise the generic legal_policy_error string
                // is shown.
                if (e.getCause() != null && !ExceptionChecker.shouldUseDefaultMessage(e)) {
                    showError(e.getCause().getMessage());
                } else {
                    showError(getContext().getString(R.string.legal_policy_error));
                }
            }
        } else {
            loadPolicy();
        }

        return v;
    }

    public final void loadPolicy() {
        // Both callbacks call hideProgress first, so the indicator shown here comes down on
        // success or failure.
        showProgress();

        try {
            Map<String,String> headers = new HashMap<>();
            // Canadian users send the brand "canada" with the locale language from ApiClient; all
            // other users send "idguard" with a fixed "en-US".
            if (AppEntry.getAppFeatures().isCanadianUser()) {
                headers.put("x-idg-brand", "canada");
                headers.put("Accept-language", ApiClient.getLocaleLanguage());
            } else {
                headers.put("x-idg-brand", "idguard");
                headers.put("Accept-language", "en-US");
            }
            // The call is stored before enqueue, so the callbacks and onStop can both reach it.
            call = ApiClient.pdrInterface().getLegalPolicy(
                    policyType,
                    headers);

            call.enqueue(new PDRCallback<LegalPolicy>() {
                @Override
                public void failure(Throwable t) {
                    hideProgress();
                    // After onStop has cancelled the call, the callbacks still hide the progress
                    // indicator but do nothing else.
                    if (call != null && !call.isCanceled()) {
                        // A failure whose message is exactly "401" goes to tokenExpiredError; any
                        // other message shows the generic error.
                        if ("401".equals(t.getMessage())) {
                            tokenExpiredError();
                        } else {
                            // getContext and the Snackbar need an attached fragment whose activity
                            // is not finishing, so the error is skipped otherwise.
                            if (isAdded() && !getActivity().isFinishing()) {
                                showError(getContext().getString(R.string.legal_policy_error));
                            }
                        }
                    }
                }

                @Override
                public void success(Response<LegalPolicy> response) {
                    hideProgress();
                    if (call != null && !call.isCanceled()) {
                        if (response.body() != null) {
                            LegalPolicy policy = response.body();
                            // The policy content is rendered as UTF-8 HTML; a response with no
                            // body shows the error instead.
                            webView.loadData(policy.getContent(),"text/html", "UTF-8");
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                showError(getContext().getString(R.string.legal_policy_error));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (e.getCause() != null && !ExceptionChecker.shouldUseDefaultMessage(e)) {
                showError(e.getCause().getMessage());
            } else {
                showError(getContext().getString(R.string.legal_policy_error));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop marks the call so late callbacks skip their work; only a retry starts
        // a new request.
        if (call != null) {
            call.cancel();
        }
    }

    public final void showError(String message) {
        try {
            // Without a view, nothing is shown. Any exception from building the Snackbar is
            // logged, not rethrown.
            if (getView() != null) {
                Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry(LegalPolicyFragment.this);
                    }
                }).show();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * This always reloads through the server path, even when the fragment was opened with a policy
     * URL.
     */
    public static void retry(LegalPolicyFragment legalPolicyFragment) {
        legalPolicyFragment.loadPolicy();
    }

}
