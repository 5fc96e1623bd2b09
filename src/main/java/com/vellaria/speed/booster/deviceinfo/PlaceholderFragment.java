/*
 * Empty fragment that gets an empty arguments bundle and leaves view creation to BaseFragment. Its
 * two lifecycle overrides only call the superclass, so it shows whatever BaseFragment's
 * onCreateView returns.
 */
package com.vellaria.speed.booster.deviceinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BaseFragment;

public class PlaceholderFragment extends BaseFragment implements Injectable {
    public static PlaceholderFragment newInstance() {
        // An empty Bundle is set so that getArguments returns non-null for this fragment.
        Bundle args = new Bundle();
        PlaceholderFragment fragment = new PlaceholderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes entirely from BaseFragment's onCreateView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
