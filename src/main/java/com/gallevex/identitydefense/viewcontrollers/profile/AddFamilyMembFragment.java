/*
 * Lets the user choose whether to add a child or an adult to the family. onCreateView inflates and
 * binds the layout, shows the back button and wires both choices. Each choice opens
 * AddChildFragment in place of the frame_layout content, passing "From" as "child" or "adult".
 * onViewCreated then sets the title, once the bound views exist.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;

import unnamed.ExceptionChecker;

public class AddFamilyMembFragment extends BaseFragment {

	@BindView(R.id.tv_title_bar_text)
	public TextView titleBarText;
	@BindView(R.id.title_back)
	public RelativeLayout backBtn;
	@BindView(R.id.add_family_child)
	public TextView childBtn;
	@BindView(R.id.add_family_adult)
	public TextView adultBtn;

	public static AddFamilyMembFragment newInstance() {
		return new AddFamilyMembFragment();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Runs after onCreateView has bound titleBarText, so the field is set by this point.
		setTextViewWithString(titleBarText, R.string.add_family_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_add_family, container, false);
		ButterKnife.bind(this, rootView);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		childBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment addChildFragment = new AddChildFragment();
				Bundle bundle = new Bundle();
				// AddChildFragment compares this value with "child" to show the child form with
				// date of birth and SSN.
				bundle.putString("From","child");
				addChildFragment.setArguments(bundle);
				// Replaces whatever fragment currently fills frame_layout with the new form.
				ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_layout, addChildFragment));
			}
		});
		adultBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment addChildFragment = new AddChildFragment();
				Bundle bundle = new Bundle();
				// Any value other than "child" makes AddChildFragment show the adult form with
				// email and the "Invite" label.
				bundle.putString("From","adult");
				addChildFragment.setArguments(bundle);
				ExceptionChecker.commitTransaction(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_layout, addChildFragment));
			}
		});
		return rootView;
	}
}
