package com.vallero.android.secureauth.fingerprint;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallero.android.secureauth.R;
import com.vallero.android.secureauth.fingerprint.error.FingerprintError;
import com.vallero.android.secureauth.fingerprint.error.GenericError;
import com.vallero.android.secureauth.utility.Log;

import unnamed.AuthenticationSuccessRunnable;

/**
 * This class is a simple {@link DialogFragment} used to present the Fingerprint Authentication User interface.
 * This class wires a {@link FingerprintUiHelper} to {@link FingerprintAuthenticationDialogFragment}
 * and implements a {@link FingerprintUiHelper.Callback} interface
 */


@TargetApi(23)
public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {

    /**
     * Used as the log tag, and commonly as the fragment tag when the dialog is shown.
     */
    public static final String TAG = FingerprintAuthenticationDialogFragment.class.getSimpleName();

    /**
     * Describes the Fingerprint Stages
     */
    public enum Stage {
        REGISTRATION, //Fingerpint hasn't been registered
        AUTHENTICATION //Fingerprint has been registered
    }

    public FingerprintActivity activity;
    /**
     * Title, description and cancel label are chosen only in onCreateView, so setStage must be
     * called before the view is created.
     */
    public Stage stage = Stage.REGISTRATION; //Default

    //The CryptoObject to be wired through this DialogFragment
    public FingerprintManager.CryptoObject cryptoObject;

    //Fingerprint authentication callback wrapper
    public FingerprintUiHelper uiHelper;

    //Fingerprint activity layout objects
    public Button cancelButton;
    public View container;
    public ImageView iconView;
    public TextView statusView;
    public TextView descriptionView;

    //Runnable to reset the hint
    public Runnable resetHintRunnable = new Runnable() {
        @TargetApi(23)
        @Override
        public void run() {
            // Puts back the idle hint after showError. It runs on the UI thread from statusView's
            // message queue.
            statusView.setTextColor(statusView.getResources().getColor(R.color.hint_color, null));
            statusView.setText(statusView.getResources().getString(R.string.fingerprint_hint));
            iconView.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    /**
     * Displays an error in the UX
     *
     * @param errorMsg
     */
    public final void showError(final String errorMsg) {
        iconView.setImageResource(R.drawable.ic_fingerprint_error);
        statusView.setText(errorMsg);
        statusView.setTextColor(statusView.getResources().getColor(R.color.warning_color, null));
        // Any pending reset is dropped first, so each new error restarts the timer. The hint
        // returns 1600 ms after the latest error, not the first.
        statusView.removeCallbacks(resetHintRunnable);
        statusView.postDelayed(resetHintRunnable, 1600);
    }


    /**
     * @param error The resUltant {@link GenericError}
     */
    @Override
    public void authenticationFailed(GenericError error) {

        if (error instanceof FingerprintError) {
            final FingerprintError fpError = (FingerprintError) error;

            // Help and no-match errors change the UI. FINGERPRINT_AUTHENTICATION_ERROR closes the
            // dialog and is passed to the activity. Other titles, such as the exception titles,
            // show nothing here.
            if (fpError.getTitle().contentEquals(FingerprintError.FINGERPRINT_AUTHENTICATION_HELP)) {
                //Display error in the UX
                showError(error.getMessage());

            } else if (fpError.getTitle().contentEquals(FingerprintError.FINGERPRINT_AUTHENTICATION_FAILED_NO_MATCH)) {
                //Display error in the UX
                showError(this.getString(R.string.fp_no_match));

            } else if (fpError.getTitle().contentEquals(FingerprintError.FINGERPRINT_AUTHENTICATION_ERROR)) {
                //The sensor has stopped, so close the dialog and let the activity handle the error
                dismiss();
                this.activity.authenticationFailed(fpError);
            }
        }
    }

    /**
     * Once the {@link FingerprintManager.AuthenticationResult} is obtained, populate the UX and inform the {@link FingerprintActivity}
     * to execute the success flow
     *
     * @param result The {@link FingerprintManager.AuthenticationResult} instance after successful fingerprint authentication
     */
    @Override
    public void authenticationPassed(FingerprintManager.AuthenticationResult result) {
        // Cancel a pending hint reset so it cannot overwrite the success text. The activity is
        // notified 1300 ms later, so the success icon and text are seen first.
        statusView.removeCallbacks(resetHintRunnable);
        iconView.setImageResource(R.drawable.ic_fingerprint_success);

        //Display status in the UX
        statusView.setTextColor(statusView.getResources().getColor(R.color.success_color, null));
        statusView.setText(statusView.getResources().getString(R.string.fingerprint_success));

        //Notify the hosting activity
        iconView.postDelayed(new AuthenticationSuccessRunnable(this, result), 1300);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FingerprintActivity, or this cast throws ClassCastException.
        this.activity = (FingerprintActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same instance, with its stage and cryptoObject, survives configuration changes.
        // Views are still rebuilt in onCreateView.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        this.container = v.findViewById(R.id.fingerprint_container);
        this.container.setVisibility(View.VISIBLE);

        iconView = (ImageView) v.findViewById(R.id.fingerprint_icon);
        statusView = (TextView) v.findViewById(R.id.fingerprint_status);
        descriptionView = (TextView) v.findViewById(R.id.fingerprint_description);
        cancelButton = (Button) v.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listening stops before dismissal so no sensor callback arrives after the user
                // has chosen the password path.
                uiHelper.stopListening();
                dismiss();
                FingerprintAuthenticationDialogFragment.this.activity.authenticationFailed(new FingerprintError(FingerprintError.FINGERPRINT_AUTHENTICATION_CANCELLED_FOR_PASSWORD));
            }
        });

        // Relies on the dialog's default title view. Turning off single-line lets long titles
        // wrap.
        TextView dialogTitle = (TextView) getDialog().findViewById(android.R.id.title);
        dialogTitle.setSingleLine(false);

        if (stage.equals(Stage.REGISTRATION)) {
            getDialog().setTitle(getString(R.string.register_fingerprint_title));
            descriptionView.setText(getString(R.string.register_fingerprint_message));
            cancelButton.setText(getString(R.string.not_now));
        } else if (stage.equals(Stage.AUTHENTICATION)) {
            getDialog().setTitle(getString(R.string.login_fingerprint_title));
            descriptionView.setText(getString(R.string.login_fingerprint_message));
            cancelButton.setText(getString(R.string.use_password));
        }

        // uiHelper is created only here, so onResume, onPause and the cancel button depend on
        // onCreateView having run.
        uiHelper = new FingerprintUiHelper(this.activity.getSystemService(FingerprintManager
                .class), this);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Listening restarts on every resume with the same cryptoObject, and onPause cancels
            // it again.
            uiHelper.startListening(cryptoObject);
        } catch (SecurityException se) {
            Log.e(TAG, FingerprintError.MISSING_PERMISSIONS_FP, se);
        }
    }

    /**
     * Stored as given and passed to startListening on each resume.
     */
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }
}
