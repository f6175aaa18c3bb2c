/*
 * Shows a paged list of doctors inside FocusDoctorActivity. It builds on BaseRefreshFragment's
 * refresh layout, list and page counter. initData wires up the listeners and adapter and requests
 * page 1 through FocusDoctorPresenter. showDoctors replaces or appends rows and moves the page on
 * while the total is larger than the number of rows loaded.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.ui.adapter.DoctorAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.FocusDoctorPresenter;

public class FocusDoctorFragment extends BaseRefreshFragment {

    //    init module
    @Override
    public Object createPresenter() {
        return createDoctorPresenter();
    }

    public FocusDoctorPresenter createDoctorPresenter() {
        return new FocusDoctorPresenter();
    }

    //    init data
    DoctorAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DoctorAdapter();
        recyclerView.setAdapter(adapter);
        showLoading();
        // page 1 tells showDoctors to replace any existing rows rather than append.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        FocusDoctorPresenter presenter = (FocusDoctorPresenter) getPresenter();
        // Only the page number is sent; no user id is passed from this fragment.
        presenter.loadDoctors(page);
    }

    public void showDoctors(BasePageModel<DoctorModel> model) {
        // For example, with total 12 and 10 rows after page 1, page becomes 2. After page 2 brings
        // 2 more rows the count equals 12, so load-more is marked as finished.
        if (page == 1) {
            adapter.setDoctors(model.getRecords());
        } else {
            adapter.addDoctors(model.getRecords());
        }
        if (model.getTotal() > adapter.getItemCount()) {
            page = page + 1;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus_doctor;
    }
}
