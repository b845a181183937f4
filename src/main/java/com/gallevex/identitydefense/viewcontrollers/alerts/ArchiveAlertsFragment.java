/*
 * Shows the archived alerts held by AppEntry in a vertical RecyclerView, where swiping a row
 * reveals an unarchive button. onCreateView inflates the layout and binds the views, and
 * onViewCreated builds the adapter and attaches the swipe handling. loadAlerts copies the archive
 * into the adapter and switches between the list and the empty-state text. The list is reloaded
 * from onResume and, when the fragment is already resumed, from setUserVisibleHint, so it reflects
 * the current archive each time the page is shown.
 */
package com.gallevex.identitydefense.viewcontrollers.alerts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.CollectionUtils;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.AlertsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.viewcontrollers.feed.SwipeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UnarchiveAlertClickListener;

public class ArchiveAlertsFragment extends BaseFragment {

    @BindView(R.id.archiveAlerts_recyclerView)
    public RecyclerView archiveAlertsRecyclerView;

    @BindView(R.id.emptyView)
    public TextView emptyListErrorView;

    public AlertsAdapter alertsAdapter;

    public View rootView;

    public ArrayList<Alert> alertList;

    /**
     * Static entry point that reloads the given fragment; loadAlerts touches the bound views and
     * the adapter, so the fragment's view must already have been created.
     */
    public static void reloadAlerts(ArchiveAlertsFragment fragment) {
        fragment.loadAlerts();
    }

    /**
     * Rasterises a drawable resource at its intrinsic size into an ARGB_8888 bitmap for the swipe
     * button icon, and returns null when the resource cannot be loaded.
     */
    public Bitmap getBitmapFromVectorDrawable(@DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), drawableId);
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable has an empty rect and draws nothing; the canvas here is
        // exactly the intrinsic size, so the icon fills it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public final void loadAlerts() {

        // A new list on every call, so the adapter receives its own copy and a null archive simply
        // yields an empty list.
        ArrayList<Alert> filteredAlertList = new ArrayList<>();

        //Copy the archived alerts
        if (AppEntry.getArchiveAlertsArrayList() != null) {
            filteredAlertList.addAll(AppEntry.getArchiveAlertsArrayList());
        }

        // Reset to the list state first; only the empty branch below flips it, so a later load
        // that finds alerts shows the list again.
        emptyListErrorView.setVisibility(View.GONE);

        archiveAlertsRecyclerView.setVisibility(View.VISIBLE);

        alertsAdapter.setAlerts(filteredAlertList, filteredAlertList.size());

        if (filteredAlertList.size() == 0) {

            //Show the empty error when there are no archived alerts
            emptyListErrorView.setVisibility(View.VISIBLE);
            archiveAlertsRecyclerView.setVisibility(View.GONE);

            AppEntry.getAlertsFilter();
        }
    }

    public static ArchiveAlertsFragment newInstance() {
        return new ArchiveAlertsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_archive_alerts, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAlerts();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        archiveAlertsRecyclerView.setLayoutManager(layoutManager);
        //Create an adapter
        alertsAdapter = new AlertsAdapter(getContext());
        archiveAlertsRecyclerView.setAdapter(alertsAdapter);

        //Create an array list
        alertList = new ArrayList<>();

        //Copy the archived alerts
        if (AppEntry.getArchiveAlertsArrayList() != null) {
            alertList.addAll(AppEntry.getArchiveAlertsArrayList());
        }

        // The adapter was set just above, and loadAlerts feeds it directly, so this call must stay
        // after setAdapter.
        this.loadAlerts();

        // Each swiped row gets a single underlay button, built for that row's adapter position.
        SwipeHelper swipeHelper = new SwipeHelper(this.archiveAlertsRecyclerView) {
            @NonNull
            @Override
            public List<UnderlayButton> instantiateUnderlayButton(int position) {
                return CollectionUtils.listOf(
                        createUnarchiveButton(ArchiveAlertsFragment.this, position)
                );
            }
        };

        // Passing the SwipeHelper to an ItemTouchHelper attached to this list is what routes swipe
        // gestures on its rows to the callbacks.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        itemTouchHelper.attachToRecyclerView(this.archiveAlertsRecyclerView);
    }

    /**
     * Reloads the alerts when the page becomes visible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            //Only reload manually if the fragment is already resumed
            //Otherwise allow natural fragment lifecycle to call onResume
            if (AppEntry.getArchiveAlertsArrayList() != null) {
                // A null archive list skips the reload here, leaving the previously shown rows on
                // screen.
                this.loadAlerts();
            }
        }
    }

    /**
     * Builds the unarchive underlay button for one row from the str_unarchive title, the
     * rasterised ic_unarchive icon and the signin_green colour; the row position serves as the
     * button tag and is handed to the click listener together with the owning fragment.
     */
    public static SwipeHelper.UnderlayButton createUnarchiveButton(final ArchiveAlertsFragment owner, final int buttonTag) {
        // requireContext throws when the fragment is not attached, so buttons can only be built
        // while it is.
        final Context context = owner.requireContext();
        String title = context.getResources().getString(R.string.str_unarchive);
        return new SwipeHelper.UnderlayButton(
                owner.requireContext(),
                owner.getBitmapFromVectorDrawable(R.drawable.ic_unarchive),
                title,
                25, R.color.signin_green,
                buttonTag,
                new UnarchiveAlertClickListener(owner, buttonTag));
    }
}
