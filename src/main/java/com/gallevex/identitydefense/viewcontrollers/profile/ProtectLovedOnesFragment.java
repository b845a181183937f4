/*
 * Lists the family members stored in SharedPreferencesManager and lets the user add or remove
 * them. onCreateView builds a vertical RecyclerView backed by DataAdapter and wires the back and
 * add buttons; the add button replaces the current screen with AddFamilyMembFragment. The adapter
 * reports taps to onClick through DataAdapter.ItemClickListener. onClick asks for confirmation in
 * a dialog whose yes and no buttons are handled by RemoveConfirmListener and RemoveCancelListener.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.DataAdapter;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.SharedPreferencesManager;
import com.gallevex.identitydefense.model.Child;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;

import java.util.ArrayList;

import unnamed.ExceptionChecker;
import unnamed.RemoveCancelListener;
import unnamed.RemoveConfirmListener;

public class ProtectLovedOnesFragment extends BaseFragment implements DataAdapter.ItemClickListener {

    @BindView(R.id.title_back)
    public RelativeLayout backBtn;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    @BindView(R.id.title_bar_add_button)
    public ImageButton addBtn;

    @BindView(R.id.mebs_recycler_view)
    public RecyclerView mebsRecylerView;

    public DataAdapter adapter;
    public LinearLayoutManager layoutManager;

    public static ProtectLovedOnesFragment newInstance() {
        return new ProtectLovedOnesFragment();
    }

    /**
     * Reads the list from preferences on every call; onCreateView may call it up to three times.
     */
    public final ArrayList<Child> getChildren() {
        return SharedPreferencesManager.getInstance().getArrayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_protect_loved, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());

        adapter = new DataAdapter();
        mebsRecylerView.setLayoutManager(layoutManager);
        // When the stored list is null or empty, no items are given to the adapter.
        if (getChildren() != null && getChildren().size() != 0) {
            adapter.setSettingsMenuItems(getChildren());
        }

        mebsRecylerView.setAdapter(adapter);
        // Taps on rows are delivered to this fragment's onClick.
        adapter.setListener(this);
        mebsRecylerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        addBtn.setVisibility(View.VISIBLE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen replaces this one in frame_layout through
                // ExceptionChecker.commitFragment.
                ExceptionChecker.commitFragment(SettingsMenuFragment.class ,getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new AddFamilyMembFragment()));
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setTextViewWithString(titleBarText, R.string.str_protect_loved);
    }


    /**
     * The tapped position goes to the confirm listener, which removes that member; the tapped view
     * is not used.
     */
    @Override
    public void onClick(View view, int position) {

        // The dialog is only built while the fragment is attached and its activity is not
        // finishing, since the builder needs a live context.
        if (isAdded() && !getActivity().isFinishing()) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
            // setCancelable(false) means the dialog closes only through yes or no, so one of the
            // two listeners always runs.
            builder1.setTitle("Remove")
                    .setCancelable(false)
                    .setMessage("Are you sure want to remove from plan?")
                    .setPositiveButton("yes", new RemoveConfirmListener(this, position))
                    .setNegativeButton("no", new RemoveCancelListener(this));

            builder1.show();
        }
    }
}
