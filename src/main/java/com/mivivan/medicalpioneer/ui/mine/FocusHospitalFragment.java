package com.mivivan.medicalpioneer.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.adapter.HospitalAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.FocusHospitalPresenter;

/**
 * Shows a paged list of hospitals inside FocusHospitalActivity. It uses BaseRefreshFragment's
 * refresh layout, list and page counter. initData wires up the listeners and adapter and requests
 * page 1 through FocusHospitalPresenter. showHospitals replaces or appends rows and moves the page
 * on until the number of rows loaded reaches the total.
 */
public class FocusHospitalFragment extends BaseRefreshFragment {

    //    init module
    @Override
    public Object createPresenter() {
        return createHospitalPresenter();
    }

    public FocusHospitalPresenter createHospitalPresenter() {
        return new FocusHospitalPresenter();
    }

    //    init data
    HospitalAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HospitalAdapter();
        recyclerView.setAdapter(adapter);
        showLoading();
        // Starting at 1 means the first response replaces the adapter's rows instead of appending
        // to them.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        FocusHospitalPresenter presenter = (FocusHospitalPresenter) getPresenter();
        presenter.loadHospitals(page);
    }

    public void showHospitals(BasePageModel<HospitalModel> model) {
        if (page == 1) {
            adapter.setHospitals(model.getRecords());
        } else {
            adapter.appendHospitals(model.getRecords());
        }
        // For example, total 8 and 8 rows after the first page gives no increment, so
        // setNoMoreData(true) stops load-more; with total 30 and 10 rows, page becomes 2.
        if (model.getTotal() > adapter.getItemCount()) {
            page = page + 1;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus_hospital;
    }
}
