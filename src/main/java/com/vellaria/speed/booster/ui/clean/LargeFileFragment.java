/*
 * Builds one text row per large file from its arguments, showing the name and the formatted size.
 * The rows keep the order of the list passed to newInstance. The toolbar's navigation finishes the
 * host activity.
 */
package com.vellaria.speed.booster.ui.clean;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.vellaria.speed.booster.R;
import com.vellaria.speed.booster.model.LargeFileModel;
import com.vellaria.speed.booster.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the large files, largest first, with their sizes.
 */
public class LargeFileFragment extends BaseFragment {

    private static final String KEY_FILES = "key_files";

    public static LargeFileFragment newInstance(List<LargeFileModel> files) {
        LargeFileFragment fragment = new LargeFileFragment();
        Bundle args = new Bundle();
        // Arguments need an ArrayList of Parcelables, so the list is copied into one. Because it
        // lives in the arguments, it survives recreation.
        args.putParcelableArrayList(KEY_FILES, new ArrayList<>(files));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_large_file, container, false);
        List<String> rows = new ArrayList<>();
        // requireArguments throws when no arguments were set, so the fragment must be created
        // through newInstance.
        List<LargeFileModel> files = requireArguments().getParcelableArrayList(KEY_FILES);
        for (LargeFileModel file : files) {
            rows.add(getString(R.string.clean_group_format, file.getName(), Formatter.formatFileSize(getContext(), file.size())));
        }
        ListView list = root.findViewById(R.id.list_view);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        ((Toolbar) root.findViewById(R.id.tool_bar)).setNavigationOnClickListener(v -> requireActivity().finish());
        return root;
    }
}
