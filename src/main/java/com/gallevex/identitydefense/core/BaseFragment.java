/*
 * Base class that gives subclass fragments shared screen helpers: one app-wide progress dialog,
 * keyboard control, support-call and expired-session dialogs, fragment swapping in
 * R.id.frame_layout, and text setting with accessibility descriptions. Most helpers first check
 * isAdded() and that the host activity is not finishing, so they do nothing once the fragment is
 * detached. The progress helpers keep the same dialog in the static loginAlertDialog and in the
 * per-instance ownProgressDialog, so hideProgress can reach it from any fragment while onDestroy
 * cleans up only what this instance made. onActivityCreated sets FLAG_SECURE on the host window,
 * which blocks screenshots of its content.
 */
package com.gallevex.identitydefense.core;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.util.Telephony;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.widgets.LoginProgressDialog;

public class BaseFragment extends Fragment {
    public static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Static, so all fragments share this one progress dialog. showProgress and
     * showProgressWithTitle cancel the current one before they create a new one.
     */
    public static LoginProgressDialog loginAlertDialog;
    /**
     * The dialog this instance created most recently, so onDestroy can tell it apart from one
     * another fragment has since put in loginAlertDialog.
     */
    private LoginProgressDialog ownProgressDialog;

    public static BaseFragment newInstance() {
        return new BaseFragment();
    }

    /**
     * POP_BACK_STACK_INCLUSIVE also removes entry 0 itself, so every entry is popped: with entries
     * A, B, C all three go. The stack must hold at least one entry, or getBackStackEntryAt(0)
     * throws. The pop is queued, not run at once.
     */
    public static void popBackStack(FragmentManager fragmentManager) {
        FragmentManager.BackStackEntry first = fragmentManager.getBackStackEntryAt(0);
        fragmentManager.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Static and built on the application context, so it needs no attached fragment.
     * toggleSoftInput flips the current state, so if the keyboard is already up this call can hide
     * it.
     */
    public static void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) AppEntry.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public void hideKeyboard() {
        if ((isAdded()) && !(getActivity().isFinishing())) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
            inputManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Cancels the shared dialog whichever fragment opened it, but leaves the static reference set.
     * Exceptions are swallowed so this can be called in any lifecycle state.
     */
    public void hideProgress() {
        try {
            if (loginAlertDialog != null) {
                loginAlertDialog.cancel();
            }

        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Three outcomes: no telephony shows the error dialog; a missing CALL_PHONE grant only
     * requests it (request code 0) and places no call; a granted permission starts ACTION_CALL
     * straight away. Any exception along the way also ends in the error dialog.
     */
    public void makeCallSupport() {
        try {
            if (Telephony.isTelephonyEnabled(getContext())) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //If the permission is not granted then request
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                } else {
                    if ((isAdded()) && !(getActivity().isFinishing())) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + Telephony.unformattedPhoneNumber(AppEntry.getSupportPhoneNumber())));
                        startActivity(callIntent);
                    }
                }
            } else {
                showCallSupportErrorDialog();
            }
        } catch (Exception e) {
            showCallSupportErrorDialog();
        }
    }

    /**
     * Final, so subclasses cannot replace it. Not cancelable, so only the OK button closes it; the
     * message inserts the support number into a format string resource.
     */
    public final void showCallSupportErrorDialog() {
        if ((isAdded()) && !(getActivity().isFinishing())) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
                    R.style.AlertDialogTheme);
            String disclosureMessage = String.format(getResources().getString(R.string.call_support_phone_err_msg), AppEntry.getSupportPhoneNumber());
            builder.setCancelable(false)
                    .setTitle(AppEntry.getContext().getString(R.string.call_support_phone_err_title))
                    .setMessage(disclosureMessage)
                    .setPositiveButton(AppEntry.getContext().getString(R.string.call_support_phone_err_okay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set on the activity's window, not on the fragment, so it stays in force
        // after this fragment is removed.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The identity check keeps another fragment's dialog alive. Example: A shows d1, then B
        // shows d2, which cancels d1 and stores d2 in the static field; when A is destroyed it
        // dismisses nothing, since d1 is no longer showing, and leaves d2 in place.
        if (ownProgressDialog != null) {
            if (ownProgressDialog.isShowing())
                ownProgressDialog.dismiss();
            if (loginAlertDialog == ownProgressDialog)
                loginAlertDialog = null;
            ownProgressDialog = null;
        }
        super.onDestroy();
    }

    public void openEmailClient() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        // EXTRA_EMAIL takes a String array, hence the one-element array.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"customercare@company.example"});

        startActivity(Intent.createChooser(emailIntent, ""));
    }

    public void openFragment(Fragment requestedFragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in frame_layout. The back-stack entry is named
        // after the new fragment's simple class name. commit is asynchronous and throws if called
        // after the activity has saved its state.
        fragmentTransaction.replace(R.id.frame_layout, requestedFragment);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(requestedFragment.getClass().getSimpleName());

        fragmentTransaction.commit();
    }

    public void setTextViewWithString(TextView activityTextView, int activityStringId) {
        String textViewString = getString(activityStringId);
        // Delegates so that the content description is set as well as the text.
        setTextViewWithString(activityTextView, textViewString);
    }

    public void showLogoutErrorDialog(int tokenExpiredErrMsgId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        // Not cancelable, so OK is the only way out. OK resets AppEntry state, opens LoginActivity
        // and finishes every activity in the task affinity, which leaves login as the only screen.
        // Unlike the other dialogs, it does not check isAdded().
        builder.setCancelable(false)
                .setTitle(AppEntry
                        .getContext().getString(R.string.token_expired_title))
                .setMessage(tokenExpiredErrMsgId)
                .setPositiveButton(AppEntry.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppEntry.resetAppEntryObjects();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        ActivityCompat.finishAffinity(getActivity());
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    public void showProgress() {
        try {
            if (getView() != null && (isAdded())
                    && !(getActivity().isFinishing())) {
                // Cancels any dialog that is already showing before a new one replaces it, so at
                // most one shows through this field. The title is set after show().
                hideProgress();

                loginAlertDialog = new LoginProgressDialog(getActivity());
                ownProgressDialog = loginAlertDialog;

                loginAlertDialog.setCancelable(false);
                loginAlertDialog.show();
                loginAlertDialog.setTitleText(AppEntry.getContext().getString(R.string.generic_loading_msg));
            }
        } catch (Exception e) {
            //ignore
        }
    }

    public void showProgressWithTitle(String progressTitle) {
        try {
            if (getView() != null && (isAdded())
                    && !(getActivity().isFinishing())) {
                // Same sequence as showProgress, but with a title supplied by the caller.
                hideProgress();

                loginAlertDialog = new LoginProgressDialog(getActivity());
                ownProgressDialog = loginAlertDialog;
                loginAlertDialog.setCancelable(false);
                loginAlertDialog.show();
                loginAlertDialog.setTitleText(progressTitle);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Closes any progress dialog and shows a long snackbar with the service_unavailable text.
     */
    public void tokenExpiredError() {
        if (getView() != null && (isAdded())
                && !(getActivity().isFinishing())) {
            hideProgress();
            if (getView() != null) {
                Snackbar.make(getView(), R.string.service_unavailable,
                        Snackbar.LENGTH_LONG).show();
            }
        }
    }

    public void setTextViewWithString(TextView textViewToAdjust, String textViewString) {
        if ((isAdded())
                && !(getActivity().isFinishing())) {
            // setText runs before the format lookup, so if that lookup throws NotFoundException
            // the text stays set, the description is not updated, and the error is logged.
            try {
                textViewToAdjust.setText(textViewString);
                textViewToAdjust.setContentDescription(
                        String.format(getString(R.string.content_description_title), textViewString));
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "setViewTextString exception, resource not found", e);
            }
        }
    }
}
