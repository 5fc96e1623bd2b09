/*
 * Shows the notification-cleaner guide layout, which removes itself from its parent fragment's
 * child fragment manager when tapped.
 */
package com.vellaria.speed.booster.ui.notificationclean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.ui.common.BaseFragment;

public class GuideFragment extends BaseFragment {

    /**
     * Takes no parameters; the argument bundle is left empty.
     */
    public static GuideFragment newInstance() {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires a parent fragment, because NotificationCleanFragment adds the guide through its
     * child fragment manager, and the guide removes itself from there.
     */
    private void onGuideClicked(View view) {
        getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commit();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifcation_cleaner_guideline, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any tap anywhere on the guide layout closes it.
        view.findViewById(R.id.guide_layout).setOnClickListener(v -> onGuideClicked(v));

    }


}
