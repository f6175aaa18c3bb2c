/*
 * Paged list of self-inspection items, optionally filtered by the text in et_search. Each refresh
 * or load-more calls loadData, which asks InspectionPresenter for the current page, and the
 * presenter answers through showInspections and finishRefresh. The page counter comes from the
 * base class and is advanced here only while the server reports more records than the adapter
 * holds.
 */
package com.mivivan.medicalpioneer.ui.examine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.InspectionModel;
import com.mivivan.medicalpioneer.ui.adapter.InspectionAdapter;
import com.mivivan.medicalpioneer.ui.examine.presenter.InspectionPresenter;

public class InspectionActivity extends BaseReturnRefreshActivity<InspectionPresenter> {

    @BindView(R.id.et_search)
    EditText etSearch;

    InspectionAdapter inspectionAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, InspectionActivity.class);
        context.startActivity(intent);
    }

    public InspectionPresenter createInspectionPresenter() {
        return new InspectionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspection;
    }

    @Override
    public InspectionPresenter createPresenter() {
        return createInspectionPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.self_inspection);
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        inspectionAdapter = new InspectionAdapter();
        recyclerView.setAdapter(inspectionAdapter);

        // Same search handling as the examine screen: an empty query shows the hint and consumes
        // the action; otherwise a refresh starts with the loading indicator shown and the keyboard
        // hidden.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (StringUtils.isEmpty(v.getText())) {
                    toast(v.getHint().toString());
                    return true;
                }
                showLoading();
                srlRefresh.autoRefresh();
                hideKeyboard(v);
            }

            return false;
        });

        // The first page is requested through autoRefresh, so it takes the same refresh path as a
        // pull by the user.
        showLoading();
        srlRefresh.autoRefresh();
    }

    @Override
    protected void loadData() {
        // The query is read from the box on every call, so each page uses whatever filter is typed
        // at the moment it is fetched.
        getPresenter().loadInspections(page, etSearch.getText().toString());
    }

    /**
     * With text present it clears the filter and reloads the list; with an empty box it acts as
     * back.
     */
    @OnClick(R.id.tv_operate)
    public void operate() {
        if (StringUtils.isNotEmpty(etSearch.getText().toString())) {
            etSearch.setText("");
            showLoading();
            srlRefresh.autoRefresh();
        } else {
            onBackPressed();
        }
    }

    /**
     * Page 1 replaces the list, later pages append and close the load-more state. With a total of
     * 45 and pages of 20: after page 1 the adapter holds 20 and page becomes 2, after page 2 it
     * holds 40 and page becomes 3, after page 3 it holds 45, which is not below 45, so no more
     * data is flagged.
     */
    public void showInspections(BasePageModel<InspectionModel> model) {
        if (page == 1) {
            inspectionAdapter.setInspections(model.getRecords());
        } else {
            inspectionAdapter.appendInspections(model.getRecords());
            srlRefresh.finishLoadMore();
        }

        if (model.getTotal() > inspectionAdapter.getItemCount()) {
            page += 1;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }
}
