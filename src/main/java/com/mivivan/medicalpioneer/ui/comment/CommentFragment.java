/*
 * Shows hospital and doctor lists for the city stored in preferences. The first load and every
 * pull-to-refresh both go through loadComments, which asks the CommentPresenter for data. The
 * presenter later calls showComments with the result, and that fills both adapters and stops the
 * refresh. Load-more is turned off, so one request supplies the whole screen. Three tappable
 * labels open the search, hot-hospital and recommended-doctor screens.
 */
package com.mivivan.medicalpioneer.ui.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.model.DoctorCommentModel;
import com.mivivan.medicalpioneer.ui.adapter.DoctorAdapter;
import com.mivivan.medicalpioneer.ui.adapter.HospitalAdapter;
import com.mivivan.medicalpioneer.ui.comment.presenter.CommentPresenter;
import com.mivivan.medicalpioneer.ui.home.HotHospitalActivity;
import com.mivivan.medicalpioneer.ui.home.RecommendDoctorActivity;
import com.mivivan.medicalpioneer.ui.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_hospital)
    RecyclerView rvHospital;
    @BindView(R.id.rv_doctor)
    RecyclerView rvDoctor;

    HospitalAdapter hospitalAdapter;
    DoctorAdapter doctorAdapter;

    /**
     * The listener ignores the layout it is given and reloads the whole set of data.
     */
    OnRefreshListener refreshListener = refreshLayout -> loadComments();

    @Override
    public Object newP() {
        // newP delegates to createCommentPresenter, so overriding that factory changes which
        // presenter the fragment uses.
        return createCommentPresenter();
    }

    public CommentPresenter createCommentPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Adjusts the nav bar for the status bar before the lists are set up.
        adjustForStatusBar(rlNav);

        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setEnableLoadMore(false);

        rvHospital.setLayoutManager(new LinearLayoutManager(context));
        hospitalAdapter = new HospitalAdapter();
        rvHospital.setAdapter(hospitalAdapter);
        // Nested scrolling is turned off for both lists.
        rvHospital.setNestedScrollingEnabled(false);

        rvDoctor.setLayoutManager(new LinearLayoutManager(context));
        doctorAdapter = new DoctorAdapter();
        rvDoctor.setAdapter(doctorAdapter);
        rvDoctor.setNestedScrollingEnabled(false);

        // The loading indicator is shown before the first request; CommentPresenter hides it on
        // both the success and the error path.
        showLoading();
        loadComments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    /**
     * The city id comes from SharedPrefs under "cityId" and falls back to "350200" when nothing is
     * stored.
     */
    private void loadComments() {
        ((CommentPresenter) getPresenter()).loadDoctorComments(SharedPrefs.getString(context, "cityId", "350200"));
    }

    @OnClick(R.id.tv_search)
    public void goSearch() {
        SearchActivity.start(context);
    }

    @OnClick(R.id.tv_more_hospital)
    public void moreHospital() {
        HotHospitalActivity.start(context);
    }

    @OnClick(R.id.tv_more_doctor)
    public void moreDoctor() {
        RecommendDoctorActivity.start(context);
    }

    /**
     * A null result leaves both adapters as they were, but the refresh still finishes, so the
     * spinner stops either way.
     */
    public void showComments(DoctorCommentModel result) {
        if (result != null) {
            hospitalAdapter.setHospitals(result.getHospitalList());
            doctorAdapter.setDoctors(result.getDoctorList());
        }

        srlRefresh.finishRefresh();
    }
}
