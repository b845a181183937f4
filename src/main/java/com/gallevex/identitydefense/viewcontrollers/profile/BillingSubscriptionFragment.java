/*
 * Shows a user's billing name, card and address, and lets them edit these after logging in again.
 * On each resume it fetches the profile by the user id taken from the JWT, then loads the
 * subscription named in that profile and fills the read-only fields. A fingerprint or password
 * login comes back through onClick(User) to loginUser3, whose success calls enterEditMode. A save
 * goes from submitRecurlyCard (card to token) to buildSubscriberPatch, then to updateSubscriber,
 * and finally back to getProfile. Each request is kept in its own Call field so onStop can cancel
 * it, and every callback checks that field's isCanceled before touching views.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.util.JSONPObject;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.listeners.OnFingerPrintClickListener;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Address;
import com.gallevex.identitydefense.model.AuthenticatedUser;
import com.gallevex.identitydefense.model.CreditCard;
import com.gallevex.identitydefense.model.DarkwebCreditCard;
import com.gallevex.identitydefense.model.GenericError;
import com.gallevex.identitydefense.model.Name;
import com.gallevex.identitydefense.model.RecurlyCreditCard;
import com.gallevex.identitydefense.model.SubscriberPatch;
import com.gallevex.identitydefense.model.Subscribers;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.CreditCardUtil;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginErrorHelper;
import com.gallevex.identitydefense.widgets.AddressView;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.CreditCardView;
import com.gallevex.identitydefense.widgets.LoginInputAlertDialog;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.LoginAlertListener;
import unnamed.BillingSubscriptionDialogListener;
import unnamed.BillingDismissListener;
import unnamed.BillingSubscriptionDialogClickListener;
import unnamed.FirstNameFocusListener;
import unnamed.LastNameFocusListener;
import unnamed.SubscriptionClickListener;
import unnamed.BillingSaveClickListener;
import unnamed.ExpirationTouchListener;

/**
 * Implements OnFingerPrintClickListener so the host activity, registered in onCreateView, hands
 * fingerprint results and the password fallback to this fragment.
 */
public class BillingSubscriptionFragment extends BaseFragment implements OnFingerPrintClickListener {

    /**
     * Tag for every log line written by this fragment.
     */
    public static final String TAG = BillingSubscriptionFragment.class.getSimpleName();

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;

    @BindView(R.id.title_bar_save_button)
    public Button titleBarSaveButton;

    @BindView(R.id.billing_subscription_title_bar)
    public RelativeLayout titleBar;

    @BindView(R.id.tv_billing_section_header_label_billing_name)
    public TextView nameSectionHeaderTextView;

    @BindView(R.id.tv_billing_section_header_label_credit_card)
    public TextView creditCardSectionHeaderTextView;

    @BindView(R.id.til_first_name)
    public TextInputLayout firstNameTextInputLayout;

    @BindView(R.id.til_last_name)
    public TextInputLayout lastNameTextInputLayout;

    @BindView(R.id.et_first_name)
    public TextInputEditText firstNameEditText;

    @BindView(R.id.et_last_name)
    public TextInputEditText lastNameEditText;

    @BindView(R.id.billing_credit_card_view)
    public CreditCardView creditCardView;

    @BindView(R.id.billing_subscription_address_view)
    public AddressView addressView;

    @BindView(R.id.fab_edit_billing)
    public FloatingActionButton editBillingFloatingActionButton;

    /**
     * Last profile body received by getProfile; its subscription id is what loadSubscriptions is
     * called with.
     */
    public UserProfile userProfile;

    /**
     * Each request field holds the latest request of its kind; none is set back to null, so
     * callbacks tell stale responses apart only through isCanceled after onStop.
     */
    public Call profileCall;
    public Call subscriptionsCall;
    public Call loginCall;
    public Call subscriberPatchCall;
    public Call recurlyCall;

    /**
     * Takes no arguments; all displayed data arrives from the network in onResume.
     */
    public static BillingSubscriptionFragment newInstance() {
        return new BillingSubscriptionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.layout_billing_subscription, container, false);

        // Must run before any @BindView field is used below, otherwise those fields are still
        // null.
        ButterKnife.bind(this, view);

        setTextViewWithString(titleBarTextView, R.string.billing_and_subscription);

        // Fields start read-only; they become editable only through enterEditMode after a
        // successful login.
        setFieldsEnabled(false);

        //disabling hint animation by default
        firstNameTextInputLayout.setHintAnimationEnabled(false);
        lastNameTextInputLayout.setHintAnimationEnabled(false);
        creditCardView.enableHintAnimation(false);
        addressView.enableHintAnimation(false);

        // The edit button does not enable fields directly; its listener starts the flow that ends
        // in a login and then enterEditMode.
        editBillingFloatingActionButton.setOnClickListener(new SubscriptionClickListener(this));

        ((BaseActivity) getActivity()).setOnFingerPrintClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the screen also refreshes after returning from another
        // screen or after a save triggers getProfile.
        getProfile();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving edit mode here means a return to the screen shows read-only fields, so editing
        // needs a fresh login again.
        exitEditMode();

        // Cancelling marks each request so its callback skips view updates once the fragment is
        // stopped.
        if (profileCall != null) {
            profileCall.cancel();
        }

        if (subscriptionsCall !=  null) {
            subscriptionsCall.cancel();
        }

        if (loginCall !=  null) {
            loginCall.cancel();
        }

        if (subscriberPatchCall != null) {
            subscriberPatchCall.cancel();
        }

        if (recurlyCall != null) {
            recurlyCall.cancel();
        }
    }

    /**
     * Shows progress and then either hides it itself or passes it to loadSubscriptions, which
     * hides it when subscriptions arrive. If no user id can be read from the JWT, no request is
     * made and the spinner is simply hidden.
     */
    public final void getProfile() {

      showProgress();

      String userId = Common.getJwtUserId();

      if (userId != null) {

          try {

              // Built through pdrInterface(), while the other requests build the interface from
              // pdrClient() directly.
              profileCall = ApiClient.pdrInterface().getProfile(userId);

              profileCall.enqueue(new PDRCallback<UserProfile>() {
                  @Override
                  public void success(Response<UserProfile> response) {

                      // A response that arrives after onStop only hides progress and leaves the
                      // views alone.
                      if (profileCall != null && !profileCall.isCanceled()) {
                          if (response.body() != null) {

                              userProfile = response.body();

                              // A null or empty subscription id means there is nothing to load, so
                              // an error alert is shown instead, with
                              // BillingSubscriptionDialogClickListener handling its button.
                              if (!TextUtils.isEmpty(userProfile.getSubscriptionId())) {
                                  loadSubscriptions(userProfile.getSubscriptionId());
                              } else {
                                  hideProgress();
                                  // isAdded is checked first so getActivity() is never called on a
                                  // detached fragment, and a finishing activity gets no dialog.
                                  if (isAdded() && !getActivity().isFinishing()) {
                                      AppAlertDialog.createAndShowGenericAlertWithDismissButtonAndListener(getActivity(),
                                              AppEntry.getContext().getString(R.string.error),
                                              AppEntry.getContext().getString(R.string.billing_details_no_subscription),
                                              AppEntry.getContext().getString(R.string.ok),
                                              new BillingSubscriptionDialogClickListener(BillingSubscriptionFragment.this));
                                  }
                              }

                          } else {
                              hideProgress();
                              if (isAdded() && !getActivity().isFinishing()) {
                                  showErrorSnackbar(AppEntry.getContext().getString(R.string.billing_details_error));
                              }
                          }
                      } else {
                          hideProgress();
                      }
                  }

                  @Override
                  public void failure(Throwable throwable) {
                      // Progress is hidden before the cancel check, so a failure after onStop
                      // still clears the spinner.
                      hideProgress();
                      if (profileCall != null && !profileCall.isCanceled()) {

                          // Failures are matched by their message against HTTP status strings;
                          // "401" is treated as an expired token and handed to tokenExpiredError.
                          if ("401".equals(throwable.getMessage())) {
                              tokenExpiredError();
                          } else {
                              if (isAdded() && !getActivity().isFinishing()) {
                                  showErrorSnackbar(AppEntry.getContext().getString(R.string.billing_details_error));
                              }
                          }
                      }
                  }
              });
          } catch (Exception e) {
              // Catches exceptions thrown while building or enqueuing the request; the cause's
              // message is shown when there is a cause whose message ExceptionChecker does not
              // report as empty, otherwise the generic billing error is shown.
              if (e.getCause() != null && !(ExceptionChecker.hasEmptyCauseMessage(e))) {
                  showErrorSnackbar(e.getCause().getMessage());
              } else {
                  showErrorSnackbar(AppEntry.getContext().getString(R.string.billing_details_error));
              }
          }

      } else {
          hideProgress();
      }
    }

    /**
     * Second step of loading: fetches the subscriber record for the given id and copies its
     * address, card and name into the views. Failures other than 401 only hide progress.
     */
    public final void loadSubscriptions(String subscriptionId) {

       // The request is stored before enqueue so the callbacks and onStop can see it.
       subscriptionsCall =
               ApiClient.pdrClient().create(ApiClientInterface.class).getSubscriptions(subscriptionId);

       subscriptionsCall.enqueue(new PDRCallback<Subscribers>() {
           @Override
           public void success(Response<Subscribers> response) {

               if (subscriptionsCall != null && !subscriptionsCall.isCanceled()) {
                   if (response.body() != null) {

                       Subscribers subscribers = response.body();

                       //Address
                       addressView.fillAddress(subscribers.getAddress());

                       //Credit Card
                       creditCardView.fillCreditCard(subscribers.getCreditCard());

                       // Name
                       firstNameEditText.setText(subscribers.getName().getFirst());
                       // Filling the name reads getName() twice and expects a name object on every
                       // subscriber response.
                       lastNameEditText.setText(subscribers.getName().getLast());

                       // Errors and focus are cleared after the programmatic fill so no validation
                       // message or cursor from an earlier edit remains on the read-only form.
                       clearAllErrors();
                       clearAllFocus();
                       // The card number layout's error is cleared once more, directly, on top of
                       // creditCardView.clearErrors().
                       creditCardView.cardNumberTextInputLayout.setError(null);

                       hideProgress();
                   }
               } else {
                   hideProgress();
               }

           }

           @Override
           public void failure(Throwable throwable) {
               hideProgress();
               if (subscriptionsCall != null && !subscriptionsCall.isCanceled()) {
                   if ("401".equals(throwable.getMessage())) {
                       tokenExpiredError();
                   }
               }
           }
       });
    }

    /**
     * Used both to enter and to leave editing; either way it resets errors and focus first, so
     * switching modes never carries validation state across.
     */
    public final void setFieldsEnabled(boolean enabled) {

        //clear all errors
        firstNameTextInputLayout.setError(null);
        lastNameTextInputLayout.setError(null);
        addressView.clearErrors();
        creditCardView.clearErrors();


        firstNameEditText.setEnabled(enabled);
        lastNameEditText.setEnabled(enabled);
        addressView.enableFields(enabled);
        creditCardView.enableFields(enabled);

        firstNameEditText.clearFocus();
        lastNameEditText.clearFocus();
        addressView.clearFocus();
        creditCardView.clearFocus();

    }

    /**
     * Reverses the last three steps of enterEditMode, but the listeners that enterEditMode
     * attached stay on the views.
     */
    public final void exitEditMode() {
        setFieldsEnabled(false);
        showBarButtons(false);
        setEditButtonVisible(true);

    }

    /**
     * Showing also re-enables the button and makes it clickable again; hiding only sets GONE.
     */
    public final void setEditButtonVisible(boolean visible) {

        if (visible) {
            editBillingFloatingActionButton.setVisibility(View.VISIBLE);
            editBillingFloatingActionButton.setEnabled(true);
            editBillingFloatingActionButton.setClickable(true);
        } else {
            editBillingFloatingActionButton.setVisibility(View.GONE);
        }

    }

    /**
     * Controls the title-bar Save button the same way: showing re-enables and makes it clickable,
     * hiding sets GONE.
     */
    public void showBarButtons(boolean show) {

        if (show) {
            titleBarSaveButton.setVisibility(View.VISIBLE);
            titleBarSaveButton.setEnabled(true);
            titleBarSaveButton.setClickable(true);
        } else {
            titleBarSaveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same error reset that setFieldsEnabled performs, without changing whether fields are
     * enabled.
     */
    public final void clearAllErrors() {

        firstNameTextInputLayout.setError(null);
        lastNameTextInputLayout.setError(null);
        addressView.clearErrors();
        creditCardView.clearErrors();
    }

    /**
     * Same focus reset that setFieldsEnabled performs, without changing whether fields are
     * enabled.
     */
    public final void clearAllFocus() {

        firstNameEditText.clearFocus();
        lastNameEditText.clearFocus();
        addressView.clearFocus();
        creditCardView.clearFocus();
    }

    /**
     * Needs the fragment's root view as the Snackbar anchor, so nothing is shown once the view is
     * gone. The Retry action reruns the whole profile load through reloadProfile.
     */
    public final void showErrorSnackbar(String msg) {
        try {
            if ( getView() != null )
            {
                Snackbar.make( getView(), msg, Snackbar.LENGTH_SHORT )
                        .setAction( R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick( View v ) {
                                reloadProfile(BillingSubscriptionFragment.this);
                            }
                        } )
                        .show();
            }
        }
        catch( Exception e ) {
            // Any exception while building or showing the Snackbar is logged and not rethrown.
            Log.e( TAG, e.getMessage() );
        }
    }

    /**
     * Static entry point so listener classes outside this fragment can start a reload.
     */
    public static void reloadProfile(BillingSubscriptionFragment fragment) {
        fragment.getProfile();
    }

    /*** FIELD LISTENERS ***/

    public static void enterEditMode(BillingSubscriptionFragment fragment) {

        fragment.creditCardView.cardExpirationTextInputEditText.setClickable(true);
        // The expiration field takes a touch listener instead of direct typing; making it
        // clickable lets it receive taps.
        fragment.creditCardView.cardExpirationTextInputEditText.setOnTouchListener(new ExpirationTouchListener(fragment));

        fragment.titleBarSaveButton.setOnClickListener( new BillingSaveClickListener(fragment));
        fragment.firstNameEditText.setOnFocusChangeListener(new FirstNameFocusListener(fragment));
        fragment.lastNameEditText.setOnFocusChangeListener( new LastNameFocusListener(fragment));

        // Must come before requestFocus below, because setFieldsEnabled clears focus on every
        // field and would undo an earlier request.
        fragment.setFieldsEnabled(true);

        fragment.creditCardView.cardNumberTextInputEditText.setText("");
        fragment.creditCardView.cardCVVTextInputEditText.setText("");
        // Moving down from the card section goes to the first-name field.
        fragment.creditCardView.setNextFocusDownId(R.id.et_first_name);

        fragment.creditCardView.cardNumberTextInputEditText.requestFocus();
        fragment.showBarButtons(true);
        fragment.setEditButtonVisible(false);
    }

    /**
     * Password fallback for the fingerprint prompt: the login dialog is built around the inflated
     * input, and LoginAlertListener, bound to this fragment, handles its result. Any
     * AppAlertDialog already showing is dismissed before the new dialog is shown.
     */
    @Override
    public void onUsePasswordClick() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_login_dialog, null);
        final EditText pw_et = (EditText) view.findViewById(R.id.et_login_dialog);
        LoginInputAlertDialog.createAlert(getActivity(), view, pw_et, new LoginAlertListener(this));
        AppAlertDialog.dismissAlertIfShowing();
        AppAlertDialog.showDialogIfNotShowing();
    }

    /**
     * Re-authenticates the user before editing. On success it stores the new auth token and XSRF
     * token, enters edit mode and writes "isUserSignedIn" as false. Any other result shows an
     * alert titled as a login failure.
     */
    public final void loginUser3 (User user) {

        loginCall = ApiClient.pdrClient().create(ApiClientInterface.class).loginUser(user);
        loginCall.enqueue(new PDRCallback<AuthenticatedUser>() {
            @Override
            public void success(Response<AuthenticatedUser> response) {

                if (loginCall != null && !loginCall.isCanceled()) {
                    try {
                        // A response that arrives but is not 2xx goes to the else branch with the
                        // generic load error; an exception inside this block, such as a null body,
                        // ends in the catch with the same message.
                        if (response.isSuccessful()) {
                            AppEntry.setAuthToken(response.body().getToken());
                            AppEntry.setPdrXsrfToken(Common.getJwtXsrfToken());
                            Log.d(TAG, "Login successful");

                            enterEditMode(BillingSubscriptionFragment.this);

                            SharedPreferenceUtil.setPreferenceBoolean(getActivity(),
                                    "isUserSignedIn",
                                    false);

                        } else {
                            Log.e(TAG, "Response error=" + new Gson().toJson(response.errorBody()));
                            if (isAdded() && !getActivity().isFinishing()) {
                                showErrorDialog(BillingSubscriptionFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error on login response", e);
                        if (isAdded() && !getActivity().isFinishing()) {
                            showErrorDialog(BillingSubscriptionFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                        }
                    }
                }
            }

            @Override
            public void failure(Throwable throwable) {
                if (loginCall != null && !loginCall.isCanceled()) {

                    // The shared password dialog from BaseFragment is cancelled first, so only the
                    // error alert stays on screen.
                    if (BaseFragment.loginAlertDialog != null && BaseFragment.loginAlertDialog.isShowing()) {
                        BaseFragment.loginAlertDialog.cancel();
                    }

                    // Status mapping by message: "401" shows incorrect password, "403" shows a
                    // lockout built from the server's error, "500" shows service unavailable. Any
                    // other message containing "Unable to resolve" shows network unavailable, and
                    // everything else, including an empty message, shows the generic error.
                    if ("401".equals(throwable.getMessage())) {
                        if (isAdded() && !getActivity().isFinishing()) {
                            showErrorDialog(BillingSubscriptionFragment.this, AppEntry.getContext().getString(R.string.login_incorrect_password));
                        }

                    } else if ("403".equals(throwable.getMessage())) {

                        String message = LoginErrorHelper.getStringErrorFromSingleLoginError(throwable);
                        if (isAdded() && !getActivity().isFinishing()) {
                            AppAlertDialog.createAndShowAccountLockout(message, getActivity());
                        }

                    } else if ("500".equals(throwable.getMessage())) {

                        if (isAdded() && !getActivity().isFinishing()) {
                            showErrorDialog(BillingSubscriptionFragment.this, AppEntry.getContext().getString(R.string.service_unavailable));
                        }
                    }
                    else {

                        if (!TextUtils.isEmpty(throwable.getMessage())) {
                            if (throwable.getMessage().contains("Unable to resolve")) {
                                if (isAdded() && !getActivity().isFinishing()) {
                                    showErrorDialog(BillingSubscriptionFragment.this, AppEntry.getContext().getString(R.string.network_unavailable));
                                }
                            } else {
                                if (isAdded() && !getActivity().isFinishing()) {
                                    showErrorDialog(BillingSubscriptionFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                                }
                            }
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                showErrorDialog(BillingSubscriptionFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Credentials gathered by the fingerprint flow go straight to the login request.
     */
    @Override
    public void onClick(User user) {

        loginUser3(user);
    }

    /**
     * Every login error uses the login-failed title; the alert is skipped when the fragment is
     * detached or the activity is finishing.
     */
    public static void showErrorDialog(BillingSubscriptionFragment fragment, String message) {

        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            AppAlertDialog.createAndShowGenericAlertWithDismissButton(fragment.getActivity(),
                    AppEntry.getContext().getString(R.string.login_failed_alert_title),
                    message,
                    AppEntry.getContext().getString(R.string.ok));
        }
    }

    /**
     * First step of saving: converts card, name and address into a RecurlyCreditCard and posts it
     * to Recurly with the public API key. A returned token leads on to buildSubscriberPatch and
     * updateSubscriber. This method never shows progress itself; every path either hides it or
     * hands off to updateSubscriber, which hides it.
     */
    public final void submitRecurlyCard(CreditCard creditCard, Address address, Name name) {

        final RecurlyCreditCard recurlyCreditCard = CreditCardUtil.getRecurlyCreditCard(creditCard, name, address);

        recurlyCall = ApiClient.recurlyClient()
                .create(ApiClientInterface.class)
                .addRecurlyCreditCard(AppEntry.getRecurlyPublicApiKey(), recurlyCreditCard);

        recurlyCall.enqueue(new PDRCallback<JsonObject>() {
            @Override
            public void success(Response<JsonObject> response) {

                if (recurlyCall != null && !recurlyCall.isCanceled()) {
                    if (response.body() != null) {

                        // A successful HTTP response can still carry no token; in that case the
                        // body is read as a Recurly error instead.
                        String token = BillingDetailsHelper.parseRecurlyToken(response.body());

                        if (!TextUtils.isEmpty(token)) {

                            // Build the billing object
                            SubscriberPatch patch = buildSubscriberPatch(creditCard, address, name, token);

                            // Patch our object with the response.
                            updateSubscriber(patch);

                        } else {
                            hideProgress();
                            Log.e(TAG, "Failure to parse token from recurly after success");

                            try {
                                // A parsed error shows its own message; a null result or a parse
                                // exception falls back to the fixed save-error alert.
                                GenericError genericError = BillingDetailsHelper.parseRecurlyError(response.body());

                                if (genericError != null) {
                                    showGenericErrorDialog(BillingSubscriptionFragment.this, genericError);
                                } else {
                                    showSaveError(BillingSubscriptionFragment.this);
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "Failure to parse error from recurly");
                                showSaveError(BillingSubscriptionFragment.this);
                            }
                        }

                    } else {
                        hideProgress();
                        Log.e(TAG, "Failure response from Recurly");
                        showSaveError(BillingSubscriptionFragment.this);
                    }
                } else {
                    hideProgress();
                }
            }

            @Override
            public void failure(Throwable throwable) {
                // Progress is hidden before the cancel check, as in the other failure handlers.
                hideProgress();

                if (recurlyCall != null && !recurlyCall.isCanceled()) {
                    // The failure message is appended directly after the fixed prefix, with no
                    // separator.
                    Log.e(TAG, ExceptionChecker.newStringBuilder("Failure response from Recurly").append(throwable.getMessage()).toString());
                    showSaveError(BillingSubscriptionFragment.this);
                }
            }
        });
    }

    /**
     * Second step of saving: sends the patch to the subscriber endpoint. On success it reloads the
     * profile, which shows progress again and refills every field from the server.
     */
    public final void updateSubscriber(SubscriberPatch patch) {

        subscriberPatchCall = ApiClient.pdrClient().create(ApiClientInterface.class).updateSubscribers(patch);

        subscriberPatchCall.enqueue(new PDRCallback<JSONPObject>() {

            @Override
            public void success(Response<JSONPObject> response) {
                // Progress is hidden before the cancel check, so a late success clears the spinner
                // but does not reload.
                hideProgress();
                if (subscriberPatchCall != null && !subscriberPatchCall.isCanceled()) {
                    Log.i(TAG, "Patch Successful");
                    getProfile();
                }
            }

            @Override
            public void failure(Throwable throwable) {
                hideProgress();
                if (subscriberPatchCall != null && !subscriberPatchCall.isCanceled()) {
                    Log.e(TAG, ExceptionChecker.newStringBuilder("Patch failed").append(throwable.getMessage()).toString());

                    // A server error that can be parsed shows its own message; anything else shows
                    // the fixed save-error alert.
                    GenericError genericError = BillingDetailsHelper.parseError(throwable);

                    if (genericError != null) {
                        showGenericErrorDialog(BillingSubscriptionFragment.this, genericError);
                    } else {
                        showSaveError(BillingSubscriptionFragment.this);
                    }

                }
            }
        });
    }

    /**
     * Today's date as four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    public final String getCurrentDateString() {

        Calendar currentDate = DateUtil.getCalendar(new Date());

        return DateUtil.getFormattedDate(currentDate, "yyyy-MM-dd");
    }

    /**
     * Shows the server-supplied message under a generic error title, with BillingDismissListener
     * handling the dismissal.
     */
    public static void showGenericErrorDialog(BillingSubscriptionFragment fragment, GenericError genericError) {
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            AppAlertDialog.createAndShowGenericAlertWithDismissButtonAndListener(fragment.getActivity(),
                    AppEntry.getContext().getString(R.string.error),
                    genericError.getMessage(),
                    AppEntry.getContext().getString(R.string.ok),
                    new BillingDismissListener(fragment));
        }
    }

    /**
     * Fixed save-failure alert, with BillingSubscriptionDialogListener handling its button.
     */
    public static void showSaveError(BillingSubscriptionFragment fragment) {

        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            AppAlertDialog.createAndShowGenericAlertWithDismissButtonAndListener(fragment.getActivity(),
                    AppEntry.getContext().getString(R.string.error),
                    AppEntry.getContext().getString(R.string.billing_details_save_error),
                    AppEntry.getContext().getString(R.string.ok),
                    new BillingSubscriptionDialogListener(fragment));
        }
    }

    /**
     * Static so listener classes can log the user out through the navigation activity.
     */
    public static void logoutUser(BillingSubscriptionFragment fragment) {
        NavigationActivity.logoutUser(fragment.getActivity());
    }

    /**
     * Builds the subscriber update from the form values and the Recurly token. Only last four
     * digits, hash, type and expiry go into the patch card; the full number is not copied. Types
     * "jcb" and "dinersclub" are rewritten to "unknown" on the passed creditCard itself, so the
     * caller's object changes too. For example, "jcb" goes out as "unknown" and "visa" is
     * unchanged; the comparison is case-sensitive, so "JCB" is kept.
     */
    public final SubscriberPatch buildSubscriberPatch (CreditCard creditCard, Address address, Name name, String token) {

        SubscriberPatch patch = new SubscriberPatch();
        patch.setAddress(address);
        patch.setName(name);

        DarkwebCreditCard darkwebCreditCard = new DarkwebCreditCard();
        darkwebCreditCard.setLastFour(creditCard.getLastFour());
        darkwebCreditCard.setHash(creditCard.getHash());

        if (creditCard.getType().equals("jcb") ||
                creditCard.getType().equals("dinersclub")) {

            creditCard.setType("unknown");
        }

        darkwebCreditCard.setType(creditCard.getType());
        darkwebCreditCard.setExpirationYear(creditCard.getExpirationYear());
        darkwebCreditCard.setExpirationMonth(creditCard.getExpirationMonth());

        patch.setCreditCard(darkwebCreditCard);
        // The token is what ties this patch to the card stored at Recurly.
        patch.setToken(token);

        return patch;
    }
}
