/*
 * Lists downloads in a vertical RecyclerView fed by DownloadsAdapter, opens a detail dialog for
 * the token of a tapped item, and shows a rules dialog from a button. getInstance hands out one
 * shared fragment object held in a static field, and isCancelable reports false. The adapter and
 * layout manager are built in onViewCreated and dropped in onDestroyView together with the view
 * bindings, so each new view gets fresh ones.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlania.garlador.fatdownloader.models.DownloadItemResponse;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.adapters.DownloadsAdapter;
import com.lanlania.garlador.mobile.ui.dialogfragments.DownloadDetailDialog;
import com.lanlania.garlador.mobile.ui.dialogfragments.DownloadRulesDialog;

public class DownloadsFragment extends BaseFragment implements DownloadsAdapter.OnDownloadItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.download_rules_btn)
    Button downloadRulesBtn;

    private Unbinder unbinder;

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static DownloadsFragment instance;

    private DownloadsAdapter adapter;

    private RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_downloads, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize layout Manager
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new DownloadsAdapter(getContext(), this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        downloadRulesBtn.setOnClickListener(this::showDownloadRules);
    }

    private void showDownloadRules(View view) {
        new DownloadRulesDialog(getContext(), getString(R.string.download_rules), getString(R.string.download_rules_url)).show();
    }

    @Override
    final void releaseResources() {
        super.releaseResources();
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    public static Fragment getInstance(){
        if (instance == null){
            instance = new DownloadsFragment();
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that having run for the current
        // view.
        unbinder.unbind();
        adapter = null;
        layoutManager = null;
    }

    @Override
    public final void onDownloadItemClick(DownloadItemResponse downloadItemResponse) {
        // getActivity is null once the fragment is detached, so a late click shows nothing.
        if (getActivity() != null) {
            DownloadDetailDialog.newInstance(downloadItemResponse.getToken()).show(getActivity().getSupportFragmentManager(), "");
        }
    }
}
