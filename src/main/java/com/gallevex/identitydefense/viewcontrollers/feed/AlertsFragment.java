/*
 * Shows the signed-in user's alerts in a swipeable list, with unresolved alerts ahead of resolved
 * ones and optional filter pills above it. Each resume runs loadAlerts, which requests the profile
 * when a user id is known, empties the cached unresolved list, picks a mode from the arguments or
 * from the bundle saved in AppEntry, and then either loads invitors or calls fetchAlerts.
 * fetchAlerts chains two requests, unresolved then resolved, filters both by AppEntry's alerts
 * filter, keeps them in unresolvedAlerts and resolvedAlerts, and ends in displayAlerts, which
 * hands the sorted list to the adapter. fetchChildAlerts runs the same chain for a set of child
 * ids and then appends the user's own alerts. Every request is kept in a field so onStop can
 * cancel it, and the callbacks defined here drop their result once their call is cancelled.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.AlertsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertFilterType;
import com.gallevex.identitydefense.model.AlertType;
import com.gallevex.identitydefense.model.AlertsFilter;
import com.gallevex.identitydefense.model.EIDVerificationQuiz;
import com.gallevex.identitydefense.model.EidVerificationError;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.viewcontrollers.alerts.AlertFilterPill;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.viewcontrollers.eid.EIDErrorHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.ProfileCallback;
import unnamed.ArchiveAlertSwipeListener;
import unnamed.AlertsInvitorsCallback;

public class AlertsFragment extends BaseFragment {

  // region Private members and variables

  public static final int ALERTS_ADULT_MODE = 0;
  /**
   * Mode values read from the ALERTS_MODE_KEY argument in loadAlerts: adult-and-child mode loads
   * invitors first, while adult mode, push-notification mode and any other value go straight to
   * fetchAlerts.
   */
  public static final int ALERTS_ADULT_AND_CHILD_MODE = 1;
  public static final int ALERTS_PUSH_NOTIFICATION_MODE = 3;

  public static final int REQUEST_CODE_ALERT_DETAILS = 123;

  public static final String INTENT_ALERT_EXTRA = "alert";
  /**
   * Bundle.getInt returns 0 for a missing key, so a bundle without this key is read as
   * ALERTS_ADULT_MODE.
   */
  public static final String ALERTS_MODE_KEY = "alertsMode";
  public static String ALERTS_FAMILY_CHILD_ID_KEY = "alertsFamilyChildId";
  public static String ALERTS_FAMILY_CHILD_NAME_KEY = "alertsFamilyChildName";
  /**
   * Set in loadAlerts from the arguments or from AppEntry's saved bundle; it stays at adult mode
   * when neither exists.
   */
  public int currentMode = ALERTS_ADULT_MODE;

  public static final String TAG = AlertsFragment.class.getSimpleName();

  /**
   * Bound by ButterKnife in onCreateView, so these are null before the view exists; displayAlerts
   * and loadAlerts touch them and need the view to be created first.
   */
  @BindView(R.id.alerts_container_view) public View containerView;
  @BindView(R.id.alerts_empty_container) public RelativeLayout alertsEmptyContainer;
  @BindView(R.id.alerts_empty_text_message) public TextView alertsEmptyTextMessage;
  @BindView(R.id.alerts_verify_card) public CardView callToActionLayout;
  @BindView(R.id.alert_recyclerView) public RecyclerView alertsRecyclerView;
  @BindView(R.id.txt_verify_identity) public TextView eidButton;
  /**
   * Created in onViewCreated and fed by displayAlerts with the sorted list plus totalAlertCount.
   */
  public AlertsAdapter alertsAdapter;
  public Date lastUpdateDate;

  /**
   * Each pending request is kept so onStop can cancel it, and the callbacks compare against these
   * fields with isCanceled to ignore late results; fetchAlerts and fetchChildAlerts reassign their
   * field for the second request of a chain.
   */
  public Call<EIDVerificationQuiz> eidVerificationCall;
  public Call profileCall;
  public Call<Alert.AlertPage> alertsCall;
  public Call<Alert.AlertPage> childAlertsCall;

  public Call invitorsCall;

  // endregion

  // region Lifecycle
  public AlertsFragment() {}

  public static AlertsFragment newInstance() {

    return new AlertsFragment();
  }

  /*
   * This method is used to get a bitmap from a vector drawable
   */
  @Nullable
  public Bitmap getBitmapFromVectorDrawable(int drawableResource) {
    // Renders the drawable into a new ARGB_8888 bitmap at its intrinsic pixel size; returns null
    // when the resource cannot be resolved to a drawable. Used for the archive icon of the swipe
    // button.
    Drawable drawable = ContextCompat.getDrawable(requireContext(),
            drawableResource);
    if (drawable == null) {
      return null;
    }
    Bitmap bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
    );
    Canvas canvas = new Canvas(bitmap);
    // The bounds must cover the whole canvas, otherwise draw paints nothing or only part of the
    // image.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Clears every argument, not just the menu entry, but only when an "alert_menu" string is
   * present. loadAlerts calls this before reading the mode, so such a bundle ends up empty: getInt
   * then yields 0 (adult mode) and the empty bundle is what gets saved to AppEntry.
   */
  public final void clearAlertsArguments() {
    if (getArguments() != null) {
      if (getArguments().getString("alert_menu") != null) {
        if (getArguments().getString("alert_menu") != null) getArguments().clear();
      }
    }
  }

  /*
   * This method is used to set the focus to the fragment
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The root view must be focusable and focused to receive key events, otherwise the back-key
    // listener below never fires.
    getView().setFocusableInTouchMode(true);
    getView()
        .requestFocus();
    // The listener only records a back press by setting AppEntry's alerts filter flag; returning
    // false leaves the event unhandled so normal back navigation still runs.
    getView().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppEntry.setAlertsFilterFlag(true);
          }
        }
        return false;
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager attaches the returned view itself.
    View v = inflater.inflate(R.layout.layout_alerts, container, false);

    // Binding here fills the view fields before onViewCreated and onResume use them.
    ButterKnife.bind(this, v);

    return v;
  }

  @Override
  public void onPause() {

    super.onPause();
  }

  @Override
  public void onResume() {

    super.onResume();

    // Runs on every resume, so coming back from a detail screen through the back stack reloads the
    // whole list.
    loadAlerts();
  }

  @Override
  public void onStart() {

    super.onStart();
  }

  @Override
  public void onStop() {

    super.onStop();

    // Cancelling marks each call as cancelled, which the callbacks check before touching views of
    // a stopped fragment.
    if (childAlertsCall != null) childAlertsCall.cancel();
    if (alertsCall != null) alertsCall.cancel();
    if (profileCall != null) profileCall.cancel();
    if (eidVerificationCall != null) eidVerificationCall.cancel();
    if (invitorsCall != null) invitorsCall.cancel();
  }

  // endregion

  // region Private RecyclerView

  public int firstVisibleItem, visibleItemCount, totalItemCount;

  /**
   * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has
   * returned, but before any saved state has been restored in to the view.
   * This gives subclasses a chance to initialize themselves once
   * they know their view hierarchy has been completely created.  The fragment's
   * view hierarchy is not however attached to its parent at this point.
   *
   * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
   * @param savedInstanceState If non-null, this fragment is being re-constructed
   *                           from a previous saved state as given here.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    alertsRecyclerView.setLayoutManager(linearLayoutManager);

    // The adapter is created here, after onCreateView and before onResume, so it exists by the
    // time loadAlerts leads to displayAlerts.
    alertsAdapter = new AlertsAdapter(getContext());

    alertsRecyclerView.setAdapter(alertsAdapter);

    alertsAdapter
        .setAlertItemClickListener(new AlertsAdapter.OnAlertItemClickListener() {
          @Override
          public void onAlertItemClick(Alert alert) {
            // Transaction and unknown alerts open the detail screen with its archive button; the
            // types the direct-alert screen answers (threat, activity, dark web, cyberbullying)
            // open that screen, which takes the user's answer and offers the action steps.
            Fragment alertDetailFragment = alert.getType() == AlertType.Transaction || alert.getType() == AlertType.Unknown
                ? AlertDetailFragment.newInstance() : DirectAlertDetailsFragment.newInstance();
            // The detail fragments are built with newInstance() and no arguments; the tapped alert
            // reaches them only through AppEntry.setAlertsSaveState below.
            FragmentTransaction transaction =
                getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, alertDetailFragment);

            AppEntry.setAlertsSaveState(alert);

            // Adding to the back stack makes back return to this fragment, whose onResume reloads
            // the alerts.
            transaction.addToBackStack(AlertsFragment.class.getSimpleName());

            transaction.commit();

          }
        });


    alertsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        visibleItemCount = linearLayoutManager.getChildCount();
        totalItemCount = linearLayoutManager.getItemCount();
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

        // Loads more when the last visible row reaches the end of a list of at least 1000 items:
        // with firstVisibleItem 990, visibleItemCount 10 and totalItemCount 1000, 990 + 10 ≥ 1000
        // triggers, while a list of 999 items never does.
        if (canLoadMore) {
          // Once we're approaching the last items in the cached list, preload more items
          if ((visibleItemCount + firstVisibleItem) >= totalItemCount
              && totalItemCount >= 1000) {

            // Show snackbar with progress to let user know that older alerts are loading.
            if (getView() != null && isAdded() && !getActivity().isFinishing()) {
              // Snackbar.make needs the view attached and the activity alive, hence the guard; the
              // loading icon is drawn to the left of the centred text.
              Snackbar loadingSingleAlertsSnackBar = Snackbar.make(alertsRecyclerView,
                  R.string.loading_more_alerts_message,
                  Snackbar.LENGTH_INDEFINITE);
              TextView text = loadingSingleAlertsSnackBar.getView().findViewById(R.id.snackbar_text);
              text.setGravity(Gravity.CENTER_VERTICAL);
              text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.loading_icon, 0, 0,
                  0);
              text.setCompoundDrawablePadding(AppEntry.getContext().getResources().getDimensionPixelOffset(R.dimen.snack_bar_icon_padding));
              loadingSingleAlertsSnackBar.show();
            }
            // Cleared before the fetch so the scroll events that follow skip this block instead of
            // starting more requests.
            canLoadMore = false;
            // isPaging is false, so the unresolved list is replaced by the response rather than
            // appended to.
            fetchAlerts(false, false);
          }
        }
      }
    });

    // SwipeHelper asks for the underlay buttons of a swiped row; each row gets a single archive
    // button bound to its adapter position.
    final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeHelper(alertsRecyclerView) {
      @NonNull
      @Override
      public List<UnderlayButton> instantiateUnderlayButton(int position) {
        return CollectionUtils.listOf(createArchiveButton(AlertsFragment.this, position));
      }
    });
    itemTouchHelper.attachToRecyclerView(alertsRecyclerView);
  }

  /**
   * Builds the archive underlay for one row from the icon bitmap, the localized label, a green
   * colour resource and the row position; the swipe action itself is handled by
   * ArchiveAlertSwipeListener, which receives this fragment.
   */
  public static SwipeHelper.UnderlayButton createArchiveButton(AlertsFragment fragment, int pos){

    Resources appRes = fragment.requireContext().getResources();
    String str_archive = appRes.getString(R.string.str_archive);

    SwipeHelper.UnderlayButton deleteButton = new SwipeHelper.UnderlayButton(
            fragment.requireContext(),
            fragment.getBitmapFromVectorDrawable(R.drawable.ic_archive),
            str_archive,
            25.0F,
            R.color.signin_green,
            pos,
            new ArchiveAlertSwipeListener(fragment)
    );

    return deleteButton;
  }


  // endregion

  // region Private Methods

  // This method loads the invitors.
  public final void loadInvitors(){

    // The catch covers only exceptions thrown while creating or enqueueing the request; a response
    // or network failure arrives in AlertsInvitorsCallback instead.
    try {
      ApiClientInterface client = ApiClient.pdrInterface();
      invitorsCall = client.getInvitors();

      invitorsCall.enqueue(new AlertsInvitorsCallback(AlertsFragment.this));

    } catch (Exception ex) {

      // A cause that ExceptionChecker does not count as handled shows its own message; otherwise
      // the family-plan error string is shown. Both go through showLoadError and so offer Retry.
      if (ex.getCause() != null &&
          !ExceptionChecker.isHandledError(ex)) {
        showLoadError(ex.getCause().getMessage());
      } else {
        showLoadError(AppEntry.getContext().getString(R.string.family_plan_error));

      }
    }
  }

  /**
   * Requests the identity-verification quiz and, on success, stores it in AppEntry and asks
   * NavigationActivity to open the quiz, so the host activity must be a NavigationActivity.
   */
  public final void loadEidVerification() {
    ApiClientInterface pdrClient = ApiClient.pdrClient().create(ApiClientInterface.class);
    eidVerificationCall = pdrClient.getEidVerification();

    eidVerificationCall.enqueue(new PDRCallback<EIDVerificationQuiz>() {

      @Override
      public void failure(Throwable throwable) {

        hideProgress();

        // Results of a cancelled request are ignored, though progress is hidden either way.
        if (eidVerificationCall != null && !eidVerificationCall.isCanceled()) {
          // A message that is not all digits is shown as a plain snackbar without Retry; an
          // all-digit code other than "401" is parsed into an EID error and shown as a dialog
          // chosen by its type; "401" is treated as an expired token.
          if (!TextUtils.isDigitsOnly(throwable.getMessage())) {
            showSnackbar(throwable.getMessage(), false);
          } else if (!throwable.getMessage().equals("401")) {
            EidVerificationError error = EIDErrorHelper.getEIDVerificationError(false, throwable);
            if (error != null) {
              EIDErrorHelper.Type errorType = EIDErrorHelper.getErrorType(error.getErrorCode());
              switch (errorType) {
                case EID_HARD_FAIL:
                  // A hard failure dialog logs the user out when its button is pressed; the other
                  // two dialogs only dismiss.
                  EIDErrorHelper.showEidHardFailedAlert(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      logout(AlertsFragment.this);
                    }
                  });
                  break;
                case TOO_MANY_ATTEMPTS:
                  EIDErrorHelper.showEidFailedTooManyAttemptsAlert(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  });
                  break;
                default:
                  EIDErrorHelper.showEidServerFailureAlert(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  });
                  break;
              }
            }
          } else {
            tokenExpiredError();
          }

        }
      }

      @Override
      public void success(Response<EIDVerificationQuiz> response) {

        hideProgress();

        if (eidVerificationCall != null && !eidVerificationCall.isCanceled()) {

          // A response without a body is ignored, leaving the user on this screen.
          if (response.body() != null) {

            Log.d(TAG, "Received EID Verification Questions");

            AppEntry.setEidVerificationQuiz(response.body());

            ((NavigationActivity) getActivity()).goToEIDVerification(AlertsFragment.this);
          }
        }
      }
    });
  }

  /**
   * Order matters: progress is shown first, the menu arguments are cleared before the mode is
   * read, cached unresolved alerts are emptied before any new fetch can append to them, and the
   * filter pills are rebuilt last from AppEntry's filter.
   */
  public final void loadAlerts() {
    showProgress();

    clearAlertsArguments();

    // Without a JWT user id the verify card is hidden and an error is shown, yet the mode switch
    // below still runs and may fetch alerts.
    String userId = Common.getJwtUserId();
    if (userId != null) {

      try {
        ApiClientInterface client = ApiClient.pdrInterface();
        profileCall = client.getProfile(userId);
        profileCall.enqueue(new ProfileCallback(AlertsFragment.this));

      } catch (Exception ex) {

        // Same error choice as loadInvitors, with the alerts load error as the fallback message.
        if (ex.getCause() != null &&
            !ExceptionChecker.isHandledError(ex)) {
          showLoadError(ex.getCause().getMessage());
        } else {
          showLoadError(AppEntry.getContext().getString(R.string.alerts_error_load));
        }
      }
    } else {
      if(isAdded() && !getActivity().isFinishing()) {
        callToActionLayout.setVisibility(View.GONE);
      }
      showLoadError(AppEntry.getContext().getString(R.string.alerts_error_load));
    }

    // Emptied in place so a later paging fetch or child fetch does not append to alerts from a
    // previous load; resolvedAlerts is not reset here.
    if (unresolvedAlerts != null) {
      unresolvedAlerts.clear();
    }

    // With neither arguments nor a saved bundle, invitors are loaded. Otherwise the arguments win
    // and are saved to AppEntry, so a later load without arguments reuses the same mode.
    if (getArguments() == null && AppEntry.getAlertsFragmentBundleState() == null) {
      loadInvitors();
    } else {

      if (getArguments() != null) {
        currentMode = getArguments().getInt(ALERTS_MODE_KEY);
        AppEntry.setAlertsFragmentBundleState(getArguments());
      } else {
        currentMode = AppEntry.getAlertsFragmentBundleState().getInt(ALERTS_MODE_KEY);
      }

      switch (currentMode) {

        case ALERTS_ADULT_AND_CHILD_MODE:
          loadInvitors();
          break;
        case ALERTS_ADULT_MODE:
          fetchAlerts(false, false);
          break;
        case ALERTS_PUSH_NOTIFICATION_MODE:
        default:
          fetchAlerts(false, false);
      }
    }

    // removeAllViews clears pills from earlier loads so repeated resumes do not duplicate them;
    // getView is non-null here since loadAlerts runs from onResume or a click.
    if (AppEntry.getAlertsFilter() != null) {
      AlertsFilter alertsFilter = AppEntry.getAlertsFilter();
      ViewGroup alertFilterTopFloaterInnerView =
          (ViewGroup) getView().findViewById(R.id.alerts_tab_inner);
      alertFilterTopFloaterInnerView.removeAllViews();
      // No type pill is added for CREDIT, which fetchAlerts treats as letting every group through.
      if (alertsFilter.getFilterOnType() != null &&
          alertsFilter.getFilterOnType() != AlertFilterType.CREDIT) {
        AlertFilterPill alertFilterPill =
            new AlertFilterPill(getContext());
        TextView textAndDelimiter =
            (TextView)
            alertFilterPill.findViewById(R.id.alert_filter_top_floater_filter_type_sub_textview);
        // The names Activity and Darkweb, in any case, are replaced by localized labels; any other
        // type shows its enum name.
        String textValue = alertsFilter.getFilterOnType().name();
        if (textValue.equalsIgnoreCase("Activity")) {
          textValue = AppEntry.getContext().getString(R.string.alert_filter_activity);
        } else if (textValue.equalsIgnoreCase("Darkweb")) {
          textValue = AppEntry.getContext().getString(R.string.alert_filter_darkweb);
        }
        textAndDelimiter.setText(textValue);
        // This tag is how filterPillClickListener tells the type pill apart from child pills.
        alertFilterPill.setTag(AppEntry.getContext().getString(R.string.alert_filter_type));
        alertFilterTopFloaterInnerView.addView(alertFilterPill);
        alertFilterPill
            .setOnClickListener(filterPillClickListener);
      }
      if (alertsFilter.getChildren() != null
          && alertsFilter.getChildren().size() > 0) {
        for (int i = 0; i < alertsFilter.getChildren().size(); i++) {

          AlertFilterPill alertFilterPill =
              new AlertFilterPill(getContext());
          TextView textAndDelimiter =
              (TextView)
              alertFilterPill.findViewById(R.id.alert_filter_top_floater_filter_type_sub_textview);
          // The key array is rebuilt each pass; index i picks the i-th key in the map's iteration
          // order, so two children give pills for keys[0] and keys[1], each labelled with its map
          // value and tagged with its key.
          Object[] listOfKeys = alertsFilter.getChildren().keySet().toArray();
          Object key = listOfKeys[i];
          textAndDelimiter.setText(alertsFilter.getChildren().get(key).toString());
          alertFilterPill.setTag(key);
          alertFilterTopFloaterInnerView.addView(alertFilterPill);
          alertFilterPill.setOnClickListener(filterPillClickListener);
        }
      }
    }
  }

  /**
   * A tap on the type pill replaces the filter with a CREDIT one that keeps the same children,
   * which removes the type restriction; a tap on a child pill removes that child id from the
   * filter's map. The pill is then removed and the full loadAlerts runs, which rebuilds the pills
   * from the updated filter.
   */
  public View.OnClickListener filterPillClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Child pills carry a child id tag; the type pill carries the filter-type string.
      if (v.getTag() != null) {
        String childIdKey = v.getTag().toString();
        if (childIdKey.equals(AppEntry.getContext().getString(R.string.alert_filter_type))) {
          AppEntry.setAlertsFilter(new AlertsFilter(AlertFilterType.CREDIT,
              AppEntry.getAlertsFilter().getChildren()));
        } else {
          if (AppEntry.getAlertsFilter() != null) {
            if (AppEntry.getAlertsFilter().getChildren() != null) {
              if (AppEntry.getAlertsFilter().getChildren().size() > 0) {
                AppEntry.getAlertsFilter().getChildren().remove(childIdKey);
              }
            }
          }
        }
      }
      ViewGroup alertsFilterTopFloaterInnerView = (ViewGroup) v.getParent();
      alertsFilterTopFloaterInnerView.removeView(v);
      reloadAlerts(AlertsFragment.this);
    }
  };

// endregion

  // region Public Methods

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Redisplays the cached unresolved alerts without a network call when the page becomes visible
    // while already resumed.
    if (isVisibleToUser && isResumed()) {
      displayAlerts(unresolvedAlerts);
    }
  }

  // This method displays the alerts
  public final void displayAlerts(ArrayList<Alert> alerts) {

    // Stable partition: unresolved alerts first, then resolved, each in their original order, so
    // [R1, U1, R2, U2] becomes [U1, U2, R1, R2]. The adapter receives this new list, not the
    // caller's.
    if (alerts != null) {
      ArrayList<Alert> sortAlerts = new ArrayList<>();
      for (int a = 0; a < alerts.size(); a++) {
        Alert alert = alerts.get(a);
        if (alert.isResolved() == false) {
          sortAlerts.add(alert);
        }
      }
      for (int a = 0; a < alerts.size(); a++) {
        Alert alert = alerts.get(a);
        if (alert.isResolved()) {
          sortAlerts.add(alert);
        }
      }
      alerts = sortAlerts;
    }

    // A null list skips the adapter update; an empty list is passed on and the empty state then
    // replaces it.
    if (alerts != null) {
      alertsEmptyContainer.setVisibility(View.GONE);
      alertsRecyclerView.setVisibility(View.VISIBLE);
      alertsAdapter.setAlerts(alerts, totalAlertCount);
    }

    // onDataUpdated runs in both branches, after the visibility switch.
    if (alerts == null || alerts.size() == 0) {
      alertsEmptyContainer.setVisibility(View.VISIBLE);
      alertsRecyclerView.setVisibility(View.GONE);
      AlertsFilter alertsFilter = AppEntry.getAlertsFilter();
      onDataUpdated();
    } else {
      onDataUpdated();
    }
  }

  /**
   * Gates the scroll listener's load-more request.
   */
  public boolean canLoadMore = true; //set to false to prevent calling fetchAlerts again

  public boolean isLoadingPending = false;
  /**
   * Passed to the adapter with the list; set in fetchAlerts from the server total or from the
   * filtered count.
   */
  public int totalAlertCount = 0;

  // This method fetches the alerts
  public final void fetchAlerts(final boolean resolved, final boolean isPaging) {
    // The unresolved request's success starts the resolved request with the same isPaging, and
    // only the resolved success calls displayAlerts and hides progress.
    ApiClientInterface client = ApiClient.pdrClient().create(ApiClientInterface.class);

    if (resolved) {
      alertsCall = client.getAlertsResolved();
    } else {
      alertsCall = client.getAlertsUnresolved();
    }

    alertsCall.enqueue(new PDRCallback<Alert.AlertPage>() {

      @Override
      public void failure(Throwable throwable) {

        hideProgress();

        if (alertsCall != null && !alertsCall.isCanceled()) {
          // "401" means the token expired; any other failure shows the load error with Retry,
          // which restarts from the unresolved request.
          if("401".equals(throwable.getMessage())) {
            tokenExpiredError();
          }else {
            if (isAdded() && !getActivity().isFinishing()) {
              hideProgress();
            }
            showLoadErrorFor(AlertsFragment.this, AppEntry.getContext().getString(R.string.alerts_error_load));
          }
        }
      }

      @Override
      public void success(Response<Alert.AlertPage> response) {

        // alertsCall holds the latest request of the chain, so a result after onStop's cancel is
        // dropped.
        if (alertsCall == null || alertsCall.isCanceled()) {
          return;
        }

        // With a filter, an alert is kept when its group with whitespace removed equals the filter
        // type's name ignoring case, or the type is CREDIT, and, when children are set, its user
        // id is one of the children's keys. A group of "Dark web" becomes "Darkweb"; alerts with
        // no user id are dropped once children are set.
        ArrayList<Alert> responseBodyContent = response.body().getContent();
        ArrayList<Alert> filteredAlerts = new ArrayList<>();
        if (AppEntry.getAlertsFilter() != null) {
          for (int i = 0; i<responseBodyContent.size(); i++) {
            // An alert passes when its group, without spaces, matches the filter type's name,
            // ignoring case (as AlertsAdapter.getAlertDrawable reads groups). A CREDIT filter lets
            // every alert through.
            if ((responseBodyContent.get(i).getGroup() != null
                && responseBodyContent.get(i).getGroup().replaceAll("\\s+", "").equalsIgnoreCase(AppEntry.getAlertsFilter().getFilterOnType().name()))
                || AppEntry.getAlertsFilter().getFilterOnType() == AlertFilterType.CREDIT) {
              if (AppEntry.getAlertsFilter() != null) {
                if (AppEntry.getAlertsFilter().getChildren() != null &&
                    AppEntry.getAlertsFilter().getChildren().size() > 0) {
                  if (responseBodyContent.get(i).getUserId() != null) {
                    if (AppEntry.getAlertsFilter()
                        .getChildren().containsKey(responseBodyContent.get(i).getUserId()))
                      filteredAlerts.add(responseBodyContent.get(i));
                  }
                } else {
                  filteredAlerts.add(responseBodyContent.get(i));
                }
              }
            }
          }
          if (!resolved) {
            totalAlertCount = filteredAlerts.size();
          }
          responseBodyContent = filteredAlerts;
        }

        // Non-paging replaces the cached list; paging appends to it, which is how child alerts
        // gathered first stay ahead of the user's own.
        if (resolved == false) {
          if (responseBodyContent != null) {
            if (isPaging == false) {
              unresolvedAlerts = new ArrayList<Alert>(responseBodyContent);
            } else {
              if (unresolvedAlerts == null) {
                unresolvedAlerts = new ArrayList<Alert>(responseBodyContent);
              } else {
                unresolvedAlerts.addAll(responseBodyContent);
              }
            }
          }

          // No filter or a CREDIT filter uses the server total; any other type uses the cached
          // count, so a server total of 40 with 7 matching alerts gives 7.
          if (AppEntry.getAlertsFilter() == null) {
            totalAlertCount = response.body().getTotal();
          } else {
            if (AppEntry.getAlertsFilter().getFilterOnType()
                == AlertFilterType.CREDIT) {
              totalAlertCount = response.body().getTotal();
            } else {
              totalAlertCount = unresolvedAlerts.size();
            }
          }

          // fetch resolved alerts after fetching unresolved, so that unresolved are shown first
          fetchAlerts(true, isPaging);
        } else {
          // AppEntry's archive list becomes this page only, while resolvedAlerts keeps growing
          // across fetches; empty content resets it to a new empty list.
          if (responseBodyContent != null) {
            // The Archived tab shows this latest page of resolved alerts.
            AppEntry.setArchiveAlertsArrayList(responseBodyContent);
            if (resolvedAlerts == null) {
              resolvedAlerts = new ArrayList<Alert>(responseBodyContent);
            } else {
              resolvedAlerts.addAll(responseBodyContent);
            }
          } else {
            resolvedAlerts = new ArrayList<Alert>();
          }

          // Only unresolvedAlerts are displayed; resolved alerts stay in resolvedAlerts and
          // AppEntry.
          displayAlerts(unresolvedAlerts);
          hideProgress();
        }
      }
    });
  }

  /**
   * The cache that displayAlerts shows, filled by the unresolved step of both fetch chains.
   */
  public ArrayList<Alert> unresolvedAlerts;
  public ArrayList<Alert> resolvedAlerts;

  /**
   * Hook that runs after each display or load error; it does nothing in this class.
   */
  public void onDataUpdated() {

  }

  /**
   * Three-step chain: unresolved child alerts, then resolved ones for the same child ids, then
   * fetchAlerts in paging mode, which appends the user's own alerts and displays the list. A
   * failure other than "401" skips straight to that last step.
   */
  public final void fetchChildAlerts(final boolean resolved, final List<String> childIds) {
    ApiClientInterface client = ApiClient.pdrClient().create(ApiClientInterface.class);

    if (resolved) {
      childAlertsCall = client.getAlertsChildrenResolved(childIds);
    } else {
      childAlertsCall = client.getAlertsChildrenUnresolved(childIds);
    }

    childAlertsCall.enqueue(new PDRCallback<Alert.AlertPage>() {

      @Override
      public void failure(Throwable throwable) {
        if (childAlertsCall != null && !childAlertsCall.isCanceled()) {
          if ("401".equals(throwable.getMessage())) {
            tokenExpiredError();
          } else if (isAdded() && !getActivity().isFinishing()) {
            fetchAlerts(false, true);
          }
        }
      }

      @Override
      public void success(Response<Alert.AlertPage> response) {
        if (childAlertsCall != null && !childAlertsCall.isCanceled()) {
          ArrayList<Alert> responseBodyContent = response.body().getContent();
          ArrayList<Alert> filteredAlerts = new ArrayList<>();
          // Unlike fetchAlerts, this chain leaves totalAlertCount alone; the fetchAlerts step that
          // follows sets it.
          if (AppEntry.getAlertsFilter() != null) {
            for (int i = 0; i<responseBodyContent.size(); i++) {
              // Same group and child filter as in fetchAlerts.
              if ((responseBodyContent.get(i).getGroup() != null
                  && responseBodyContent.get(i).getGroup().replaceAll("\\s+", "").equalsIgnoreCase(AppEntry.getAlertsFilter().getFilterOnType().name()))
                  || AppEntry.getAlertsFilter().getFilterOnType() == AlertFilterType.CREDIT) {
                if (AppEntry.getAlertsFilter() != null) {
                  if (AppEntry.getAlertsFilter().getChildren() != null &&
                      AppEntry.getAlertsFilter().getChildren().size() > 0) {
                    if (responseBodyContent.get(i).getUserId() != null) {
                      if (AppEntry.getAlertsFilter()
                          .getChildren().containsKey(responseBodyContent.get(i).getUserId()))
                        filteredAlerts.add(responseBodyContent.get(i));
                    }
                  } else {
                    filteredAlerts.add(responseBodyContent.get(i));
                  }
                }
              }
            }
            responseBodyContent = filteredAlerts;
          }
          // Same chain as fetchAlerts: unresolved first, then resolved for the same child ids,
          // then the user's own alerts appended (paging mode), whose chain shows the list.
          if (resolved == false) {
            // Appends when a cache exists, otherwise starts one from this response.
            if (responseBodyContent != null && unresolvedAlerts != null) {
              unresolvedAlerts.addAll(responseBodyContent);
            } else if (responseBodyContent != null) {
              unresolvedAlerts = new ArrayList<Alert>(responseBodyContent);
            }

            fetchChildAlerts(true, childIds);
          } else {
            // AppEntry's archive list is replaced only when appending to an existing
            // resolvedAlerts.
            if (responseBodyContent != null && resolvedAlerts != null) {
              resolvedAlerts.addAll(responseBodyContent);
              AppEntry.setArchiveAlertsArrayList(responseBodyContent);
            } else if (responseBodyContent != null) {
              resolvedAlerts = new ArrayList<Alert>(responseBodyContent);
            }
            // isPaging true makes fetchAlerts append the user's alerts after the child alerts
            // instead of replacing them.
            fetchAlerts(false, true);
          }
        }
      }
    });
  }

  /**
   * Static so dialogs and other callbacks can log out through the fragment's current activity.
   */
  public static void logout(AlertsFragment a) {
    NavigationActivity.logoutUser(a.getActivity());
  }

  // This method displays the error for the alerts
  public static void showLoadErrorFor(AlertsFragment alertsFragment, String message) {

    alertsFragment.showSnackbar(message, true);
    alertsFragment.onDataUpdated();
  }

  // This method displays the error for the load
  public final void showLoadError(String message) {

    showSnackbar(message, true);
    onDataUpdated();
  }

  public static void resetArguments(AlertsFragment a) {
    a.clearAlertsArguments();
  }

  // This method displays the snackbar
  public final void showSnackbar(String message, boolean doRetry) {
    try {
      if (getView() != null && isAdded() && !getActivity().isFinishing()) {

        Snackbar myAlertsSnackBar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT);

        if (doRetry == true) {

          myAlertsSnackBar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              resetArguments(AlertsFragment.this);
              showProgress();
              fetchAlerts(false, false);
            }
          });
        }

        myAlertsSnackBar.show();
      }
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }
  }

  /**
   * Runs the full loadAlerts, including the profile request and the rebuilding of the filter
   * pills.
   */
  public static void reloadAlerts(AlertsFragment alertsFragment) {
    alertsFragment.loadAlerts();
  }

  // endregion
}
