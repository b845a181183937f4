/*
 * Shows a form for adding one family member, either a child (name, relationship, date of birth,
 * SSN) or an adult (name, relationship, email), chosen by the "From" argument. onCreateView
 * inflates and binds the layout, sets the title and field visibility for the chosen mode, and
 * wires three click handlers. The add button builds a Child from the visible fields, merges it
 * into the list kept by SharedPreferencesManager, saves the whole list and goes back. The import
 * link opens the contacts picker, and onActivityResult copies the picked contact's display name
 * into the first-name field.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.SharedPreferencesManager;
import com.gallevex.identitydefense.model.Child;

import java.util.ArrayList;

public class AddChildFragment extends BaseFragment {

	@BindView(R.id.tv_title_bar_text)
	public TextView titleBarText;
	@BindView(R.id.title_back)
	public RelativeLayout backBtn;
	@BindView(R.id.et_relationship)
	public TextInputEditText relationship;
	@BindView(R.id.et_email)
	public TextInputEditText email;
	@BindView(R.id.et_dob)
	public TextInputEditText dob;
	@BindView(R.id.et_ssn)
	public TextInputEditText ssn;
	@BindView(R.id.btn_add)
	public Button btn;
	@BindView(R.id.et_fname)
	public TextView fname;
	@BindView(R.id.et_lname)
	public TextView lname;
	@BindView(R.id.import_tv)
	public TextView importContactsTv;

	/**
	 * Request code sent with the contacts picker; onActivityResult uses it to recognise that
	 * picker's result.
	 */
	private static final int PICK_CONTACT = 1000;
	/**
	 * The stored members plus the one added here; the button saves the whole list.
	 */
	public final ArrayList<Child> addedChildren = new ArrayList<>();

	/**
	 * Sets no arguments; onCreateView reads a "From" string from the arguments, so callers have to
	 * supply one before the view is created.
	 */
	public static AddChildFragment newInstance() {
		return new AddChildFragment();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick with this request code is handled; a cancelled pick leaves every
		// field as it was.
		if (requestCode == PICK_CONTACT) {
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				// Queries the picked contact's URI for all columns; the first row describes that
				// contact.
				Cursor c = getActivity().getApplicationContext().getContentResolver().query(contactData, null, null, null, null);
				if (c.moveToFirst()) {
					// The whole display name goes into the first-name field, and the last-name
					// field is left untouched.
					String fullName = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					fname.setText(fullName);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_add_child, container, false);
		ButterKnife.bind(this, rootView);
		// Needs a "From" argument: "child", in any letter case, gives the child form; any other
		// value gives the adult form.
		if (getArguments().getString("From").equalsIgnoreCase("child")) {
			setTextViewWithString(titleBarText, R.string.add_family_child_title);
			email.setVisibility(View.GONE);
			ssn.setVisibility(View.VISIBLE);
			dob.setVisibility(View.VISIBLE);
			// This label also acts as the mode flag: the click handler checks for "Add" to decide
			// which fields to read.
			btn.setText("Add");
		} else {
			setTextViewWithString(titleBarText, R.string.add_family_adult_title);
			email.setVisibility(View.VISIBLE);
			ssn.setVisibility(View.GONE);
			dob.setVisibility(View.GONE);
			btn.setText("Invite");
		}
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgress();
				Child addedChild = null;
				// A child entry takes date of birth and SSN, while an adult entry takes email
				// instead; the hidden fields of the other mode are not read.
				if (btn.getText().toString().equalsIgnoreCase("Add")) {
					addedChild = new Child();
					addedChild.setRelationShip(relationship.getText().toString());
					addedChild.setfName(fname.getText().toString());
					addedChild.setlName(lname.getText().toString());
					addedChild.setDob(dob.getText().toString());
					addedChild.setSsn(ssn.getText().toString());
				} else {
					addedChild = new Child();
					addedChild.setRelationShip(relationship.getText().toString());
					addedChild.setfName(fname.getText().toString());
					addedChild.setlName(lname.getText().toString());
					addedChild.setEmail(email.getText().toString());
				}
				// Members added earlier stay in the stored list.
				ArrayList<Child> stored = SharedPreferencesManager.getInstance().getArrayList();
				// The stored list is loaded only while this fragment's in-memory list is empty.
				// Example: with 2 stored members, the first click saves 3; a later click appends
				// to those 3 rather than adding the stored 2 again.
				if (addedChildren.isEmpty() && stored != null) {
					addedChildren.addAll(stored);
				}
				addedChildren.add(addedChild);
				// Saves the full list each time, overwriting what was stored before.
				SharedPreferencesManager.getInstance().saveArrayList(addedChildren);
				hideProgress();
				getActivity().onBackPressed();
			}
		});
		importContactsTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI); // This action Invoke Phone Book Management
				startActivityForResult(intent, PICK_CONTACT);
			}
		});
		return rootView;
	}
}
