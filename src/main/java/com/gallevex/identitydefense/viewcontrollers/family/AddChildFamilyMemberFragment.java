/*
 * Builds the form for adding a child to the family plan: it inflates the layout, binds its views,
 * fills the relationship spinner and seeds the date-of-birth field with today's date. The focus,
 * touch, editor-action and click listeners each receive this fragment. createInviteeChild collects
 * the field values into an InviteeChild when it is called. The date of birth is kept twice: the
 * display string is the field's text, and a yyyy-MM-dd string is the field's tag, which is the one
 * createInviteeChild reads.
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
import com.gallevex.identitydefense.model.InviteeChild;
import com.gallevex.identitydefense.model.Name;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.util.FormattingUtil;

import retrofit2.Call;

import unnamed.DateOfBirthTouchListener;
import unnamed.FirstNameFocusListener;
import unnamed.LastNameFocusListener;
import unnamed.DateOfBirthFocusListener;
import unnamed.SsnEditorActionListener;
import unnamed.InviteChildClickListener;

public class AddChildFamilyMemberFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    public RelativeLayout titleBarLayout;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;

    @BindView(R.id.rl_child_inner_section)
    public RelativeLayout innerLayout;

    @BindView(R.id.tv_child_note)
    public TextView noteTextView;

    @BindView(R.id.tv_family_child_relationship_label)
    public TextView relationshipLabelTextView;

    @BindView(R.id.family_child_relationship_spinner)
    public Spinner relationshipSpinner;

    @BindView(R.id.til_child_first_name)
    public TextInputLayout firstNameTextInputLayout;

    @BindView(R.id.et_child_first_name)
    public TextInputEditText firstNameEditText;

    @BindView(R.id.til_child_last_name)
    public TextInputLayout lastNameTextInputLayout;

    @BindView(R.id.et_child_last_name)
    public TextInputEditText lastNameEditText;

    @BindView(R.id.til_child_date_of_birth)
    public TextInputLayout dateOfBirthTextInputLayout;

    @BindView(R.id.et_child_date_of_birth)
    public TextInputEditText dateOfBirthEditText;

    @BindView(R.id
            .til_child_ssn)
    public TextInputLayout ssnTextInputLayout;

    @BindView(R.id.et_child_ssn)
    public TextInputEditText ssnEditText;

    @BindView(R.id.tv_child_disclaimer)
    public TextView disclaimerTextView;

    @BindView(R.id.invite_button)
    public Button addChildButton;

    /**
     * Request that onStop cancels. Nothing in this class assigns it, so code that starts a request
     * for this screen must store it here for the cancel to reach it.
     */
    public Call pendingCall;
    public ArrayAdapter<CharSequence> relationshipAdapter;

    /**
     * Hides the soft keyboard of the given fragment.
     */
    public static void hideKeyboardOf(AddChildFamilyMemberFragment fragment) {
        fragment.hideKeyboard();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_child_family_member, container, false);
        // Binding must come before any field use below, because every bound field is null until
        // this call.
        ButterKnife.bind(this, view);
        titleBarTextView.setText(AppEntry.getContext().getString(R.string.family_member_type_child));

        // Spinner items come from the child_relationship_types array. The value that
        // createInviteeChild sends is the text of whichever of these items is selected.
        relationshipAdapter = ArrayAdapter.createFromResource(getContext(),R.array.child_relationship_types, R.layout.spinner_item);
        relationshipAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        relationshipSpinner.setAdapter(relationshipAdapter);

        firstNameEditText.setOnFocusChangeListener(new FirstNameFocusListener(this));
        lastNameEditText.setOnFocusChangeListener(new LastNameFocusListener(this));
        dateOfBirthEditText.setOnFocusChangeListener(new DateOfBirthFocusListener(this));

        ssnEditText.setOnEditorActionListener(new SsnEditorActionListener(this));

        addChildButton.setOnClickListener(new InviteChildClickListener(this));

        // The raw yyyy-MM-dd string goes into the tag below, and its formatted version is what the
        // user sees.
        String todaysDate = DateUtil.getTodaysDate("yyyy-MM-dd");
        String formattedDate = FormattingUtil.formatBirthDay(todaysDate, "yyyy-MM-dd");
        dateOfBirthEditText.setText(formattedDate);
        Log.d(TAG, "Init Date = " + todaysDate);
        // createInviteeChild reads this tag, not the text. Code that changes the displayed date
        // must also update the tag, or the initial date is sent.
        dateOfBirthEditText.setTag(todaysDate);
        dateOfBirthTextInputLayout.setClickable(true);

        dateOfBirthEditText.setOnTouchListener(new DateOfBirthTouchListener(this));
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling here stops a request started for this screen once the fragment is no longer
        // visible.
        if(pendingCall != null) pendingCall.cancel();
    }

    public final void showErrorSnackbar(String msg) {
        try {
            // getView is null before onCreateView or after the view is destroyed, and the message
            // is then dropped without notice.
            if (getView() != null) {
                Snackbar.make(getView(), msg, Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure while showing the message is logged and swallowed, so an error report
            // never throws.
            Log.e(TAG, "Could not show error snackbar", e);
        }
    }

    public final InviteeChild createInviteeChild() {
        Name name = new Name();
        name.setFirst(firstNameEditText.getText().toString().trim());
        name.setLast(lastNameEditText.getText().toString().trim());
        String birthDay = dateOfBirthEditText.getTag().toString().trim();
        // Names and SSN are trimmed, so input of only spaces becomes an empty string. The
        // relationship is the selected spinner item's text.
        return new InviteeChild(name, relationshipSpinner.getSelectedItem().toString(),
                ssnEditText.getText().toString().trim(), birthDay);
    }
}
