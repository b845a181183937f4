/*
 * Runs the forgot-password screen. After views are bound, a text watcher enables the reset button
 * only while the email field holds at least the minimum length read from resources. Tapping the
 * button stores the typed text in typedEmail and calls showProgress. It then builds a Retrofit
 * reset call, keeps it in resetCall and enqueues it with a ResetPasswordCallback that is given
 * this activity. Three text views open external pages in a browser, and goToLogin swaps this
 * screen for a fresh login task.
 */
package com.gallevex.identitydefense.viewcontrollers.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;

import retrofit2.Call;

import unnamed.ResetPasswordCallback;

/**
 * The Forgot Password Activity class
 */
public class ForgotPasswordActivity extends BaseActivity {

    public boolean loadingFinished = false;
    public boolean redirect = false;

    // Getting Views
    @BindView(R.id.til_userName)
    public TextInputLayout txtInUserName;
    @BindView(R.id.txt_fpwd_title)
    public TextView fpwd_title;
    @BindView(R.id.txt_dont_have_access)
    public TextView txtDontHaveAccess;
    @BindView(R.id.subtitle1)
    public TextView fpwd_subTitle1;
    @BindView(R.id.subtitle)
    public TextView fpwd_subTitle;
    @BindView(R.id.txt_PP)
    public TextView txtPp;
    @BindView(R.id.txt_stu)
    public TextView txtStu;
    @BindView(R.id.et_email)
    public EditText pwdEmailEditText;
    @BindView(R.id.btn_reset)
    public Button resetButton;

    public Call<JsonObject> resetCall;
    public boolean hasErrOccured;
    public String typedEmail = "";

    // TextWatcher for the email field
    public TextWatcher emailWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The button state is recalculated after every edit, so it always matches the field's
            // current length.
            updateResetButton();
        }
    };

    public final void updateResetButton() {
        // Compares the raw text length, untrimmed, with an integer resource. If that resource were
        // 3, "ab" leaves the button disabled and "abc" enables it.
        boolean longEnough = pwdEmailEditText.getText().toString().length() >= getResources().getInteger(R.integer.min_username_len);
        if (longEnough) {
            resetButton.setEnabled(true);
            resetButton.setAlpha(1f);
        } else {
            resetButton.setEnabled(false);
            // The disabled button is dimmed to a quarter opacity so it looks inactive.
            resetButton.setAlpha(0.25f);
        }
    }

    /**
     * Returns user to the login screen
     */
    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // With NEW_TASK and CLEAR_TASK, the login screen becomes the only activity of a new task.
        // finishAffinity then also finishes this activity and those below it with the same
        // affinity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_forgot_pwd);
        // Binding must happen before any view field is used. Otherwise the listener registration
        // below would dereference null fields.
        ButterKnife.bind(this);

        pwdEmailEditText.addTextChangedListener(emailWatcher);

        // The watcher only fires on changes, so this call sets the button state for the field's
        // starting text.
        updateResetButton();

        txtDontHaveAccess.setOnClickListener(v -> launchBrowser("https://product.example/"));
        txtPp.setOnClickListener(v -> launchBrowser("https://www.company.example/privacy-policy/"));
        txtStu.setOnClickListener(v -> launchBrowser("https://product.example/legal/terms-of-use"));

        resetButton.setOnClickListener(v -> {
            // Captured at tap time. This value is sent as the request argument.
            typedEmail = pwdEmailEditText.getText().toString();

            showProgress();
            try {
                resetCall = ApiClient.pdrClient().create(ApiClientInterface.class)
                        .resetPasswordAPI(typedEmail);
                resetCall.enqueue(new ResetPasswordCallback(this));
            } catch (Exception e) {
                Log.d("Password reset", "On Failure");
            }
        });
    }

    public final void launchBrowser(String url) {
        // ACTION_VIEW lets the system pick a handler for the URI. If no app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }
}
