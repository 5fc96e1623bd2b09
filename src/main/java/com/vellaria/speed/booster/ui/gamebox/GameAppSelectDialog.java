/*
 * Lets the user pick apps from the view model's edited apps, listed through GameAppSelectAdapter.
 * On confirm, the adapter's full item list, with each model's selected flag, goes back to the view
 * model and the dialog closes. The view model comes from the activity scope, so it is shared with
 * the screen that opened the dialog. Setup follows the lifecycle: onCreateView inflates the
 * layout, onViewCreated attaches the adapter, and onActivityCreated wires the confirm button and
 * starts observing. The adapter therefore exists before any apps are submitted.
 */
package com.vellaria.speed.booster.ui.gamebox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.speed.booster.databinding.DialogGameAppSelectBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.model.InstalledAppModel;
import com.vellaria.speed.booster.ui.common.BaseDialogFragment;
import com.vellaria.speed.booster.util.BindingHolder;

import javax.inject.Inject;

import java.util.List;

public class GameAppSelectDialog extends BaseDialogFragment implements Injectable {

    private GameBoxViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private BindingHolder<DialogGameAppSelectBinding> appListBinding;

    private BindingHolder<GameAppSelectAdapter> adapterBinding;


    private void setupViewModel() {
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(GameBoxViewModel.class);

        // The dialog is the lifecycle owner of this subscription, and each emission replaces the
        // adapter's items.
        viewModel.getEditedApps().observe(this, apps->{
            submitApps(apps);
        });

        // The result arrives through the observer registered just above, so that observer is set
        // up before the load starts.
        viewModel.loadEditedApps();
    }

    private void submitApps(List<InstalledAppModel> apps) {
        adapterBinding.get().setItems(apps);
    }

    private void onConfirmClicked(View view) {
        // Every item is passed, not just the selected ones; the selected flag on each model
        // carries the user's choice.
        viewModel.updateApps(adapterBinding.get().getItems());
        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    private void onAppChecked(InstalledAppModel app) {
        // Only checking a row is reported at once; unchecking reaches the view model only through
        // the list sent on confirm.
        if (app.isSelected()) {
            viewModel.setSelectedApp(app);
        }
    }


    public static void show(FragmentManager fm) {
        GameAppSelectDialog dialog = new GameAppSelectDialog();
        try {
            // Uses an empty tag. If showing fails, the exception is printed and recorded in
            // Crashlytics instead of being thrown to the caller.
            dialog.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        appListBinding.get().confirmButton.setOnClickListener(this::onConfirmClicked);

        setupViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        appListBinding = new BindingHolder<>(this, DialogGameAppSelectBinding.inflate(inflater, container, false));
        return appListBinding.get().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapterBinding = new BindingHolder<>(this, new GameAppSelectAdapter(this::onAppChecked));

        appListBinding.get().recyclerView.setAdapter(adapterBinding.get());
    }
}
