/*
 * Lists the rows of one stored showcase and turns a scan result into a product search. newInstance
 * stores the id in the arguments. onCreateView reads the id back, loads the showcase from the
 * default Realm and hands its items to a ProductActions adapter. onCreate registers the scan
 * result handler, and the launcher and scanTarget are static, so they are shared with the code
 * that starts the scan.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import app.model.Showcase;
import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;
import app.ui.ProductActions;
import io.realm.Realm;

/**
 * One stored showcase (argument "showcaseId"; without it the first stored one) as a list of its
 * rows. A row's scan button starts the barcode screen through scanLauncher; the scanned code is
 * searched for in scanTarget.
 */
public class CommonShowcaseFragment extends Fragment {
    /** The collection the next scan result is searched in; set by the scan button. */
    public static String scanTarget;
    /**
     * Being static, it is replaced on each onCreate, so results go to the most recently created
     * fragment's handler.
     */
    public static ActivityResultLauncher<Intent> scanLauncher;

    public String showcaseId;
    public RecyclerView recyclerView;
    public ProductActions adapter;

    /**
     * The id travels in the arguments, so it is still available when the system recreates the
     * fragment.
     */
    public static CommonShowcaseFragment newInstance(String showcaseId) {
        CommonShowcaseFragment fragment = new CommonShowcaseFragment();
        Bundle arguments = new Bundle();
        arguments.putString("showcaseId", showcaseId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate because the Activity Result API requires it before the
        // fragment is started.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            String code = result.getData() == null ? null : result.getData().getStringExtra("SCAN_RESULT");
            // A search opens only on RESULT_OK with a non-empty SCAN_RESULT; a cancel or a missing
            // extra does nothing.
            if (result.getResultCode() == Activity.RESULT_OK && !TextUtils.isEmpty(code)) {
                AppNavigationUtils.openProductList(requireActivity(), "TYPE1", scanTarget, null, null, code, "SEARCH");
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_showcase, container, false);
        showcaseId = getArguments() == null ? null : getArguments().getString("showcaseId");
        Realm realm = Realm.getDefaultInstance();
        Showcase showcase = showcaseId != null ? OrderReviewPrefs.find(realm, showcaseId)
                : realm.where(Showcase.class).findFirst();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no showcase found, the adapter receives null instead of a list of items.
        adapter = new ProductActions(requireActivity(), showcase == null ? null : showcase.items);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
