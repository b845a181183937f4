/*
 * Shows a list of dark web monitored items, either the general list (default mode) or a dependent
 * child's list (family child mode chosen through the arguments bundle). onCreateView binds the
 * views, reads the mode and wires the adapter. onResume starts the request for the current mode,
 * and onStop cancels both calls. Default-mode results pass through handleItemArray, which orders
 * the items and stores them both in the adapter and in AppEntry, while handleItemList stores an
 * already built list without sorting it. Failures surface through showError, whose retry action
 * reissues the request for the current mode.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.DarkwebMonitoredItemsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;
import com.gallevex.identitydefense.viewcontrollers.questions.WatchlistFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.DarkwebMonitoredItemsCallback;
import unnamed.ExceptionChecker;

public class DarkwebFragment extends BaseFragment {
    // Mode of the Darknet fragment
    public int mode = DARKWEB_DEFAULT_MODE;
    /**
     * Both child fields are filled only in family child mode; childFirstName becomes the title bar
     * text and fills both placeholders of the family note string.
     */
    public String childId = "";
    public String childFirstName = "";

    public static final String TAG = DarkwebFragment.class.getSimpleName();
    // mode key and possible modes
    public static final String DARKWEB_MODE_KEY = "darkWebMode";
    public static final int DARKWEB_DEFAULT_MODE = 1;
    public static final int DARKWEB_FAMILY_CHILD_MODE = 2;
    // keys for family child mode (child id and first name)
    public static final String DARKWEB_FAMILY_CHILD_ID_KEY = "darkWebFamilyChildId";
    public static final String DARKWEB_FAMILY_CHILD_FIRST_NAME_KEY = "darkWebFamilyChildFirstName";
    //Fragment UI
    @BindView(R.id.tv_title_bar_text) public TextView titleBarText;
    @BindView(R.id.darkweb_note_tv) public TextView noteTextView;
    @BindView(R.id.title_bar_add_button) public ImageButton addButton;
    @BindView(R.id.darkweb_recycler_view) public RecyclerView darkwebRecylcerView;

    public LinearLayoutManager layoutManager;
    public DarkwebMonitoredItemsAdapter adapter;
    /**
     * Held so onStop can cancel them; itemsCall is also checked in its callbacks, so a response
     * arriving after cancellation does not update the list or show errors.
     */
    public Call itemsCall, dependentItemsCall;
    public static DarkwebFragment newInstance() {
        return new DarkwebFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.layout_darkweb_main, container, false);
        ButterKnife.bind(this, rootView);
        this.setTextViewWithString(titleBarText, R.string.darkweb_word);
        this.setTextViewWithString(noteTextView, R.string.darkweb_main_title);
        // Get arguments (if any) and initialize data
        Bundle args = getArguments();
        if (args != null) {
            // A bundle without the mode key yields 0, which matches neither mode, so the add
            // button is then hidden and onResume starts no request.
            mode = args.getInt(DARKWEB_MODE_KEY);
            if(mode == DARKWEB_FAMILY_CHILD_MODE) {
                Log.d(TAG, "Got mode as darkweb family");
                childId = args.getString(DARKWEB_FAMILY_CHILD_ID_KEY);
                childFirstName = args.getString(DARKWEB_FAMILY_CHILD_FIRST_NAME_KEY);
                // A missing child id or first name triggers the activity's back handling.
                if (TextUtils.isEmpty(childId) || TextUtils.isEmpty(childFirstName)) {
                    getActivity().onBackPressed();
                }
                titleBarText.setText(childFirstName);
                // modify the note to show name
                String dependentNote =  AppEntry.getContext().getString(R.string.family_plan_child_darkweb_description_text, childFirstName, childFirstName);
                noteTextView.setText(dependentNote);
            }
        }
        if(mode == DARKWEB_DEFAULT_MODE) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens only after handleItemArray or handleItemList has set the
                    // fetched flag; the failure path of loadMonitoredItems clears it, so until a
                    // reload succeeds a click shows the error snackbar instead.
                    if(AppEntry.isDarkWebListFetched()) {
                        launchAddPicker();
                    } else {
                        // Prevents a snackbar from being shown once the fragment is detached or
                        // its activity is finishing.
                        if(isAdded() && !getActivity().isFinishing()) {
                            showError(AppEntry.getContext().getString(R.string.darkweb_error));
                        }
                    }
                }
            });
        } else {
            // hide the add button in child mode
            addButton.setVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new DarkwebMonitoredItemsAdapter(getActivity().getApplicationContext());
        darkwebRecylcerView.setLayoutManager(layoutManager);
        darkwebRecylcerView.setAdapter(adapter);
        adapter.setMonitoredItemsClickListener( new DarkwebMonitoredItemsAdapter.MonitoredItemsClickListener() {
            @Override
            public void OnClick(MonitoredItem monitoredItem) {
                openDarkWebDetailsFragment(monitoredItem);
            }
        });
        if(mode == DARKWEB_DEFAULT_MODE) {
            // Only default mode shows the add button, so only it toggles it: hidden while the user
            // drags, shown again once scrolling settles.
            darkwebRecylcerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        addButton.setVisibility(View.VISIBLE);
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        addButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A request starts each time the fragment resumes, not only on first creation.
        if(mode == DARKWEB_DEFAULT_MODE) {
            loadMonitoredItems();
        } else if(mode == DARKWEB_FAMILY_CHILD_MODE) {
            showProgress();
            try {
                dependentItemsCall = ApiClient.pdrInterface().getDependentChildrenMonitoredItems();
                // The response goes to DarkwebMonitoredItemsCallback, which is handed this
                // fragment.
                dependentItemsCall.enqueue(new DarkwebMonitoredItemsCallback(this));
            } catch (Exception ex) {
                // The cause's message is shown only when a cause exists and ExceptionChecker does
                // not class the exception as generic; otherwise the stock dark web error string is
                // used.
                if (ex.getCause() != null && !ExceptionChecker.isGenericError(ex)) {
                    this.showError(ex.getCause().getMessage());
                } else {
                    this.showError(AppEntry.getContext().getString(R.string.darkweb_error));
                }
            }
        }
    }

        @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here pairs with the isCanceled checks in the loadMonitoredItems callback, so
        // results that land after the fragment stops are dropped.
        if (itemsCall != null) {
            itemsCall.cancel();
        }
        if (dependentItemsCall != null) {
            dependentItemsCall.cancel();
        }
    }

    public final void loadMonitoredItems() {
        this.showProgress();
        try {
            itemsCall = ApiClient.pdrInterface().getDarkWebMonitoredItems();
            itemsCall.enqueue(new PDRCallback<MonitoredItem[]>() {
                @Override
                public void success(Response<MonitoredItem[]> response){
                    // Progress is hidden before the cancellation check, so the indicator clears
                    // even when the result itself is ignored.
                    hideProgress();
                    if (itemsCall != null && !itemsCall.isCanceled()) {
                        // A successful response with no body shows the error snackbar and leaves
                        // the fetched flag unchanged.
                        if (response.body() != null) {
                            handleItemArray(response.body());
                        } else {
                            if(isAdded() && !getActivity().isFinishing()) {
                                showError(AppEntry.getContext().getString(R.string.darkweb_error));
                            }
                        }
                    }
                }
                @Override
                public void failure(Throwable error){
                    hideProgress();
                    // Clearing the flag here keeps the add button from opening the picker after a
                    // failed load.
                    AppEntry.setDarkWebListFetched(false);
                    if (itemsCall != null && !itemsCall.isCanceled()) {
                        // An error whose message is exactly "401" goes to tokenExpiredError; any
                        // other failure gets the generic snackbar, and only while the fragment is
                        // attached.
                        if ("401".equals(error.getMessage())) {
                            tokenExpiredError();
                        } else if(isAdded() && !getActivity().isFinishing()) {
                            showError(AppEntry.getContext().getString(R.string.darkweb_error));
                        }
                    }

                }
            });
        } catch (Exception ex) {
            // Same fallback rule as the catch block in onResume.
            if (ex.getCause() != null && !ExceptionChecker.isGenericError(ex)) {
                this.showError(ex.getCause().getMessage());
            } else {
                this.showError(AppEntry.getContext().getString(R.string.darkweb_error));
            }
        }
    }

    public void openDarkWebDetailsFragment(MonitoredItem monitoredItem) {
        Fragment detailsFragment = DarkWebDetailsFragment.newInstance();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        // putSerializable accepts only a Serializable, so the item is passed as a serialized value
        // under this literal key.
        args.putSerializable("DARKWEB_MONITORED_ITEM_BUNDLE_KEY", monitoredItem);
        detailsFragment.setArguments(args);
        // The details screen replaces everything in frame_layout, committed through
        // ExceptionChecker.
        ExceptionChecker.commitTransaction(WatchlistFragment.class, fragmentTransaction.replace(R.id.frame_layout, detailsFragment));
    }

    public final void launchAddPicker() {
        AddMonitoredItemPickerFragment pickerFragment = new AddMonitoredItemPickerFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        ExceptionChecker.commitTransaction(DarkwebFragment.class, transaction.replace(R.id.frame_layout, pickerFragment));
    }

    /**
     * Assigns each item a display order from its type, sorts ascending by that order, then
     * publishes the list to the adapter and to AppEntry and marks it fetched. For example, items
     * whose types map to orders 3, 1, 2 come out as 1, 2, 3; a null array changes nothing.
     */
    public final void handleItemArray(MonitoredItem[] monitoredItemArray) {

        if (monitoredItemArray != null) {
            for (MonitoredItem monitoredItem : monitoredItemArray) {
                monitoredItem.setDisplayOrder(DarkWebMonitoredItemType.getDisplayOrder(monitoredItem.getItemType()));
            }

            // Arrays.asList is backed by the array, so the sort reorders the response array in
            // place before it is copied into a fresh ArrayList.
            List<MonitoredItem> monitoredItemsList = Arrays.asList(monitoredItemArray);
            Collections.sort(monitoredItemsList, (m1,m2) -> m1.getDisplayOrder() - m2.getDisplayOrder());
            ArrayList<MonitoredItem> finalMonitoredItems = new ArrayList<>(monitoredItemsList);
            adapter.setMonitoredItemList(finalMonitoredItems);
            AppEntry.setDarkWebListFetched(true);
            AppEntry.setDarkwebMonitoredItemsList(finalMonitoredItems);
        }
    }

    /**
     * Unlike handleItemArray, this assigns no display orders and does not sort, so items appear in
     * the order given; null is ignored.
     */
    public final void handleItemList(ArrayList<MonitoredItem> monitoredItems) {
        if(monitoredItems != null) {
            adapter.setMonitoredItemList(monitoredItems);
            AppEntry.setDarkWebListFetched(true);
            AppEntry.setDarkwebMonitoredItemsList(monitoredItems);
        }
    }

    /**
     * Nothing is shown when the fragment has no view, and any exception while building the
     * snackbar is only logged.
     */
    public final void showError(String errorString) {
        try {
            if (getView() != null) {
                Snackbar.make(getView(), errorString, Snackbar.LENGTH_SHORT).setAction(
                        R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Retry reloads the child's items in family child mode, otherwise
                                // the user's own items.
                                if (mode == DARKWEB_FAMILY_CHILD_MODE) {
                                    showProgress();
                                    try {
                                        dependentItemsCall = ApiClient.pdrInterface().getDependentChildrenMonitoredItems();
                                        dependentItemsCall.enqueue(new DarkwebMonitoredItemsCallback(DarkwebFragment.this));
                                    } catch (Exception ex) {
                                        // A failure here shows another snackbar, so the retry
                                        // action stays available.
                                        showError(AppEntry.getContext().getString(R.string.darkweb_error));
                                    }
                                } else {
                                    loadMonitoredItems();
                                }
                            }
                        }).show();
            }
        }catch (Exception e1){
            Log.e(TAG, e1.getMessage());
        }
    }
}
