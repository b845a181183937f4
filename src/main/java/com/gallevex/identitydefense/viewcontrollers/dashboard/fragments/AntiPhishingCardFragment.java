/*
 * Static dashboard card that only inflates the anti-phishing layout, with no fields, arguments or
 * saved state, so its content is whatever that layout holds.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallevex.identitydefense.R;

public class AntiPhishingCardFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dshbdcard_antiphishing, container, false);
    }
}
