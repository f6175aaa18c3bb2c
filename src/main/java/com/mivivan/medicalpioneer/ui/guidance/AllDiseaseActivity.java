/*
 * Shows the diseases linked to one symptom as a list that grows one page at a time. The symptom id
 * comes from the launching intent, and pageNo starts at 1. loadData asks the presenter for the
 * page in pageNo. showDiseases takes a loaded page, replaces the list for page 1 and appends
 * otherwise, then either moves pageNo forward or marks the list as complete.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.SymptomDiseaseModel;
import com.mivivan.medicalpioneer.ui.adapter.SymptomDiseaseAdapter;
import com.mivivan.medicalpioneer.ui.guidance.presenter.AllDiseasePresenter;

public class AllDiseaseActivity extends BaseReturnRefreshActivity<AllDiseasePresenter> {

    SymptomDiseaseAdapter diseaseAdapter;

    private String symptomId;
    /**
     * Page number of the next request, counted from 1; showDiseases reads it to choose between
     * replacing and appending.
     */
    private int pageNo;

    public static void start(Context context, String symptomId) {
        Intent intent = new Intent(context, AllDiseaseActivity.class);
        intent.putExtra("symptomId", symptomId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_disease;
    }

    @Override
    public AllDiseasePresenter newPresenter() {
        return new AllDiseasePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.disease_list);

        symptomId = getIntent().getStringExtra("symptomId");

        // With pull-to-refresh off, the list can only page forward through load-more.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        diseaseAdapter = new SymptomDiseaseAdapter();
        recyclerView.setAdapter(diseaseAdapter);

        showLoading();
        pageNo = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        getPresenter().loadDiseases(pageNo, symptomId);
    }

    public void showDiseases(BasePageModel<SymptomDiseaseModel> page) {
        if (pageNo == 1) {
            diseaseAdapter.setSymptomDiseases(page.getRecords());
        } else {
            diseaseAdapter.addSymptomDiseases(page.getRecords());
        }
        // If pages hold 10 items and total is 25, after two pages the adapter has 20 < 25, so
        // pageNo becomes 3; after the third page it has 25, so load-more is switched off.
        if (page.getTotal() > diseaseAdapter.getItemCount()) {
            pageNo ++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }
}
