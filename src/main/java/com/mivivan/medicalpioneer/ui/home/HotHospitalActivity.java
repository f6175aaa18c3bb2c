/*
 * Lists hospitals a page at a time, filtered by a city and a category that the user can change.
 * initView reads the saved city name and id, falling back to fixed defaults, and loads page 1.
 * Picking a city in SelectCityActivity returns through onActivityResult and triggers a refresh,
 * and picking a category from the drop-down popup reloads page 1. Every request goes through
 * loadData, which uses the shared cityId and category fields and the inherited page field. The
 * presenter's result comes back through showHospitals, which replaces or appends rows and moves
 * page forward.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.adapter.FilterAdapter;
import com.mivivan.medicalpioneer.ui.adapter.HospitalAdapter;
import com.mivivan.medicalpioneer.ui.home.presenter.HotHospitalPresenter;

import java.util.ArrayList;
import java.util.List;

public class HotHospitalActivity extends BaseReturnRefreshActivity<HotHospitalPresenter> {

    /**
     * Request code that onActivityResult matches to recognise the city picker's reply.
     */
    public static final int REQUEST_CODE_CITY = 18;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_category)
    TextView tvCategory;

    PopupWindow filterPopup;

    HospitalAdapter hospitalAdapter;

    FilterAdapter filterAdapter;

    private String cityId;
    /**
     * Null until a category is chosen from the popup, so the first loads pass no category.
     */
    private String category;

    public static void start(Context context) {
        Intent intent = new Intent(context, HotHospitalActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_hospital;
    }

    @Override
    public HotHospitalPresenter newPresenter() {
        return new HotHospitalPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.hot_hospital);
        // Only the city name is shown; loadData sends the id.
        String city = SharedPrefs.getStringOrDefault(context, "city", "厦门市");
        tvCity.setText(city);
        cityId = SharedPrefs.getStringOrDefault(context, "cityId", "350200");
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        hospitalAdapter = new HospitalAdapter();
        recyclerView.setAdapter(hospitalAdapter);
        showLoading();
        page = 1;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, keeps the current city.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CITY:
                    String city = data.getStringExtra("city");
                    cityId = data.getStringExtra("cityId");
                    tvCity.setText(city);
                    showLoading();
                    // The list is reloaded through the refresh layout rather than by calling
                    // loadData directly.
                    srlRefresh.autoRefresh();
                    break;
            }
        }
    }

    @OnClick(R.id.ll_city)
    public void selectCity() {
        Intent intent = new Intent(context, SelectCityActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CITY);
    }

    @OnClick(R.id.ll_category)
    public void selectType() {
        // The popup, its adapter and the four fixed categories are built on the first tap only and
        // reused after that.
        if (filterPopup == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_hospital_filter, null);
            filterPopup = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            filterAdapter = new FilterAdapter();
            recyclerView.setAdapter(filterAdapter);

            List<String> data = new ArrayList<>();
            data.add("综合");
            data.add("妇科");
            data.add("中医");
            data.add("骨科");

            filterAdapter.setItems(data);
            filterAdapter.setListener(position -> {
                String content = (String) filterAdapter.getItem(position);
                tvCategory.setText(content);
                category = content;
                filterPopup.dismiss();
                showLoading();
                // Resetting page to 1 makes showHospitals replace the list rather than append to
                // it.
                page = 1;
                loadData();
            });

            // A background drawable together with setOutsideTouchable lets a tap outside the popup
            // dismiss it.
            filterPopup.setBackgroundDrawable(new ColorDrawable());
            filterPopup.setOutsideTouchable(true);
            filterPopup.setTouchable(true);
        }

        filterPopup.showAsDropDown(llFilter);
    }

    @Override
    protected void loadData() {
        getPresenter().loadHotHospitals(cityId, category, page);
    }

    public void showHospitals(BasePageModel<HospitalModel> model) {
        // Page 1 ends the refresh, so the next city change can start one; appended pages finish
        // the load-more animation.
        if (page == 1) {
            hospitalAdapter.setHospitals(model.getRecords());
            srlRefresh.finishRefresh();
            srlRefresh.setNoMoreData(false);
        } else {
            hospitalAdapter.appendHospitals(model.getRecords());
            srlRefresh.finishLoadMore();
        }

        // page advances only while the server's total exceeds the rows held. With a total of 25
        // and 10 rows per page, page goes to 2 and then 3; after the third load holds all 25 rows,
        // no more data is flagged and page stays 3.
        if (model.getTotal() > hospitalAdapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }
}
