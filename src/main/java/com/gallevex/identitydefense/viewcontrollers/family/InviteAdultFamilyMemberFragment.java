/*
 * Drives the form for inviting an adult family member. onCreateView inflates the layout and binds
 * its views with ButterKnife. It fills the relationship spinner from a string-array resource and
 * gives this fragment to each focus, editor-action and click listener it attaches. buildInvitee
 * turns the form's current contents into an InviteeAdult, using the trimmed first name, last name
 * and email plus the selected relationship. createInvitee and hideKeyboardOf are static forwarders
 * that take the fragment as an argument. inviteCall holds any pending request, and onStop cancels
 * it.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.model.InviteeAdult;
import com.gallevex.identitydefense.model.Name;

import retrofit2.Call;

import unnamed.InviteButtonClickListener;
import unnamed.FirstNameFocusListener;
import unnamed.LastNameFocusListener;
import unnamed.EmailFocusListener;
import unnamed.InviteEmailEditorActionListener;

public class InviteAdultFamilyMemberFragment extends BaseFragment {

    @BindView(R.id.title_bar) public RelativeLayout titleBarLayout;
    @BindView(R.id.tv_title_bar_text) public TextView titleBarTextView;
    @BindView(R.id.tv_adult_note) public TextView noteTextView;
    @BindView(R.id.tv_family_adult_relationship_label) public TextView relationshipLabelTextView;
    @BindView(R.id.family_adult_relationship_spinner) public Spinner relationshipSpinner;
    @BindView(R.id.til_adult_first_name) public TextInputLayout firstNameTextInputLayout;
    @BindView(R.id.et_adult_first_name) public TextInputEditText firstNameEditText;
    @BindView(R.id.til_adult_last_name) public TextInputLayout lastNameTextInputLayout;
    @BindView(R.id.et_adult_last_name) public TextInputEditText lastNameEditText;
    @BindView(R.id.til_adult_email_address) public TextInputLayout emailAddressTextInputLayout;
    @BindView(R.id.et_adult_email_address) public TextInputEditText emailAddressEditText;
    @BindView(R.id.invite_button) public Button inviteButton;
    /**
     * Built in onCreateView from the relationship string-array; it stays null until the view is
     * created.
     */
    public ArrayAdapter<CharSequence> relationshipAdapter;
    /**
     * Pending request, if any. onStop cancels it when it is non-null, so the request does not keep
     * running after the fragment stops.
     */
    public Call inviteCall;

    /**
     * Static entry point that needs a fragment whose view exists, because buildInvitee reads the
     * bound views.
     */
    public static InviteeAdult createInvitee(InviteAdultFamilyMemberFragment fragment) {
        return fragment.buildInvitee();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_invite_adult_family_member, container, false);
        // Binding must come before any use of the view fields below, since they are null until
        // ButterKnife assigns them from rootView.
        ButterKnife.bind(this, rootView);

        titleBarTextView.setText(AppEntry.getContext().getString(R.string.family_member_type_adult));

        // spinner_item renders the closed spinner, and the dropdown layout set next renders the
        // open list.
        relationshipAdapter = ArrayAdapter.createFromResource(getContext(), R.array.adult_relationship_types, R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        relationshipAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Apply the adapter to the spinner
        relationshipSpinner.setAdapter(relationshipAdapter);

        // Each listener gets this fragment rather than a view, so it can reach the fragment's
        // public views and methods.
        firstNameEditText.setOnFocusChangeListener(new FirstNameFocusListener(this));

        lastNameEditText.setOnFocusChangeListener(new LastNameFocusListener(this));

        emailAddressEditText.setOnFocusChangeListener(new EmailFocusListener(this));

        // The email field's editor action has its own listener besides the invite button's click
        // listener.
        emailAddressEditText.setOnEditorActionListener(new InviteEmailEditorActionListener(this));

        inviteButton.setOnClickListener(new InviteButtonClickListener(this));

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null check is needed because no request may ever have started.
        if (inviteCall != null) {
            inviteCall.cancel();
        }
    }

    /**
     * Static forwarder to the inherited hideKeyboard for callers that hold only the fragment.
     */
    public static void hideKeyboardOf(InviteAdultFamilyMemberFragment fragment) {
        fragment.hideKeyboard();
    }

    /**
     * Trimming drops surrounding whitespace, so "  Ann " becomes "Ann", and a field holding only
     * spaces gives "". The relationship is the selected item's text, so the spinner's adapter must
     * have an item selected.
     */
    public final InviteeAdult buildInvitee() {
        Name name = new Name();
        name.setFirst(firstNameEditText.getText().toString().trim());
        name.setLast(lastNameEditText.getText().toString().trim());

        return new InviteeAdult(
                name,
                relationshipSpinner.getSelectedItem().toString(),
                emailAddressEditText.getText().toString().trim());
    }

    public final void showErrorSnackbar(String message) {
        try {
            // getView is null before onCreateView and after the view is destroyed; the snackbar is
            // then skipped silently.
            if (getView() != null) {
                final Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the snackbar is logged rather than rethrown,
            // so a failed error display cannot crash the caller.
            Log.e(TAG, "Could not show error snackbar", e);
        }
    }
}
