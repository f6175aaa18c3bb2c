/*
 * Runs the doctor search screen. It starts on a page with city-wide disease and hospital counts,
 * hot keywords and search history, and a paged result list replaces that page once a search runs.
 * A search can come from a typed or tapped keyword, a disease picked in another screen, or a
 * hospital department picked there. searchMode records which of these applies, so load-more
 * repeats the same query. search() resets paging and shows the list, loadSearchResults() asks the
 * presenter for the current page, and the presenter calls back into showDoctors, showHotKeywords
 * and showStatistics. History and the chosen city are kept in shared preferences.
 */
package com.mivivan.medicalpioneer.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.TotalDataModel;
import com.mivivan.medicalpioneer.ui.adapter.DoctorAdapter;
import com.mivivan.medicalpioneer.ui.adapter.KeywordAdapter;
import com.mivivan.medicalpioneer.ui.home.SelectCityActivity;
import com.mivivan.medicalpioneer.ui.search.request.SearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseReturnActivity {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_disease)
    TextView tvDisease;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    DoctorAdapter doctorAdapter;
    KeywordAdapter hotAdapter;
    KeywordAdapter historyAdapter;

    /**
     * These are the filters for the current query. cityId comes from preferences or the city
     * picker, hospitalId and departmentId from the hospital picker, and diseaseId from the disease
     * picker. pageNum is the next page to request and is reset to 1 by each new search.
     */
    String cityId;
    String hospitalId;
    String departmentId;
    String diseaseId;
    int pageNum;

    /**
     * onActivityResult uses these request codes to tell the three picker results apart.
     */
    public static final int REQUEST_CODE_CITY = 0x11;
    public static final int REQUEST_CODE_DISEASE = 0x44;
    public static final int REQUEST_CODE_HOSPITAL = 0x55;

    /**
     * Opens the screen with no keyword, so no search runs on entry.
     */
    public static void start(Context context) {
        startWithKeyword(context, null);
    }

    /**
     * A non-empty keyword is searched as soon as initData finishes its setup.
     */
    public static void startWithKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    public static void startWithCityAndHospital(Context context, String city, String hospital) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("cityId", city);
        intent.putExtra("hospitalId", hospital);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    public SearchPresenter newPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        showTitle(R.string.search);
        // Only load-more is enabled; new searches start from search(), not from a pull gesture.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnLoadMoreListener(onRefreshListener);

        // Returning false from canScrollVertically means the wrapped keyword grid never scrolls on
        // its own, which leaves scrolling to the enclosing content view.
        FlexboxLayoutManager manager1 = new FlexboxLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHot.setLayoutManager(manager1);
        hotAdapter = new KeywordAdapter();
        rvHot.setAdapter(hotAdapter);
        // Tapping a hot keyword fills the search box and runs a keyword search, which also records
        // the keyword in history.
        hotAdapter.setListener(position -> {
            etSearch.setText(hotAdapter.getItem(position));
            searchMode = MODE_KEYWORD;
            search();
        });

        FlexboxLayoutManager manager2 = new FlexboxLayoutManager(activity, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHistory.setLayoutManager(manager2);
        historyAdapter = new KeywordAdapter();
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.setListener(position -> {
            etSearch.setText(historyAdapter.getItem(position));
            searchMode = MODE_KEYWORD;
            search();
        });

        // On the keyboard's search action, an empty box shows its hint as a toast and consumes the
        // event. Otherwise a keyword search runs and the keyboard is hidden. Returning false lets
        // the default handling continue.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (StringUtils.isEmpty(v.getText())) {
                    toast(v.getHint().toString());
                    return true;
                }
                searchMode = MODE_KEYWORD;
                search();
                hideKeyboard(v);
            }
            return false;
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        doctorAdapter = new DoctorAdapter();
        recyclerView.setAdapter(doctorAdapter);

        // The counts show zero until showStatistics receives data.
        tvDisease.setText(getString(R.string.how_many_disease, 0));
        tvHospital.setText(getString(R.string.how_many_hospital, 0));
        // The city name and id are read from preferences, with built-in defaults for a first run.
        String city = SharedPrefs.getString(activity, "city", "厦门市");
        tvCity.setText(city);
        cityId = SharedPrefs.getString(activity, "cityId", "350200");

        // Totals and hot keywords are requested from the presenter, while history is read locally
        // without a request.
        showLoading();
        ((SearchPresenter)getPresenter()).loadTotalData(cityId);
        ((SearchPresenter)getPresenter()).loadSuggestions();
        loadSearchHistory();

        String keyword = getIntent().getStringExtra("keyword");
        if (!StringUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
            searchMode = MODE_KEYWORD;
            search();
        }
    }

    /**
     * History is stored as one comma-joined preference string and split back into items here, so a
     * keyword that contains a comma comes back as several entries. With no stored history the
     * adapter gets null and the history panel is hidden.
     */
    private void loadSearchHistory() {
        String history = SharedPrefs.getString(activity, "search_history");
        if (StringUtils.isNotEmpty(history))
            historyAdapter.setItems(Arrays.asList(history.split(",")));
        else
            historyAdapter.setItems((List<String>) null);
        llHistory.setVisibility(historyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public Object newP() {
        return newPresenter();
    }

    /**
     * Each branch acts only on RESULT_OK together with its own request code. A disease or hospital
     * pick stores its ids, switches searchMode and runs a new search. A city pick updates the
     * label and preferences and reloads the totals, but does not rerun a search.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DISEASE) {
            DiseaseModel diseaseModel = (DiseaseModel) data.getSerializableExtra("data");
            if (diseaseModel != null) {
                diseaseId = diseaseModel.getId();
                searchMode = MODE_DISEASE;
                search();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_HOSPITAL) {
            DepartmentModel departmentModel = (DepartmentModel) data.getSerializableExtra("data");
            if (departmentModel != null) {
                // The hospital filter uses both the department's hospital id and the department's
                // own id.
                hospitalId = departmentModel.getHospitalId();
                departmentId = departmentModel.getId();
                searchMode = MODE_HOSPITAL;
                search();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CITY) {
            String city = data.getStringExtra("city");
            cityId = data.getStringExtra("cityId");
            tvCity.setText(city);
            SharedPrefs.putString(activity, "city", city);
            SharedPrefs.putString(activity, "cityId", cityId);
            showLoading();
            ((SearchPresenter)getPresenter()).loadTotalData(cityId);
        }
    }

    /**
     * While results are showing, cancel clears the box, hides the empty state and returns to the
     * start page; otherwise it leaves the screen.
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        if (srlRefresh.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            showEmpty(false, R.string.empty_search, R.mipmap.ic_empty_search);
            svContent.setVisibility(View.VISIBLE);
            srlRefresh.setVisibility(View.GONE);
        } else
            onBackPressed();
    }

    @OnClick(R.id.tv_city)
    public void selectCity() {
        if (ClickGuard.isFastDoubleClick()) return;
        Intent selectCityIntent = new Intent(activity, SelectCityActivity.class);
        startActivityForResult(selectCityIntent, REQUEST_CODE_CITY);
    }

    @OnClick(R.id.rl_disease)
    public void disease() {
        if (ClickGuard.isFastDoubleClick()) return;
        Intent diseaseIntent = new Intent(activity, SelectDiseaseActivity.class);
        activity.startActivityForResult(diseaseIntent, REQUEST_CODE_DISEASE);
    }

    @OnClick(R.id.rl_hospital)
    public void hospital() {
        if (ClickGuard.isFastDoubleClick()) return;
        Intent hospitalIntent = new Intent(activity, SelectHospitalActivity.class);
        activity.startActivityForResult(hospitalIntent, REQUEST_CODE_HOSPITAL);
    }

    @OnClick(R.id.iv_clear)
    public void clearHistory() {
        SharedPrefs.remove(activity, "search_history");
        loadSearchHistory();
    }

    private void search() {
        // Only keyword searches are written to history; disease and hospital searches skip this
        // step. For example, with history a,B and keyword b, b goes first, a is kept and B is
        // dropped as a case-insensitive match, so b,a is saved.
        if (searchMode == MODE_KEYWORD) {
            // Newest keyword first, older entries follow without case-insensitive duplicates
            String keyword = etSearch.getText().toString();
            List<String> keywords = new ArrayList<>();
            keywords.add(keyword);
            if (historyAdapter.getItems() != null) {
                for (int i = 0; i < historyAdapter.getItemCount(); i++) {
                    if (!keyword.equalsIgnoreCase(historyAdapter.getItem(i)))
                        keywords.add(historyAdapter.getItem(i));
                }
            }
            SharedPrefs.putString(activity, "search_history", TextUtils.join(",", keywords));
            loadSearchHistory();
        }
        svContent.setVisibility(View.GONE);
        srlRefresh.setVisibility(View.VISIBLE);

        // A new search starts at page 1 and clears any no-more-data flag left by the previous
        // query, so load-more works again.
        pageNum = 1;
        srlRefresh.setNoMoreData(false);
        loadSearchResults();
    }

    /**
     * The query depends on searchMode. Hospital mode passes the hospital and department ids,
     * disease mode passes the city and disease id, and keyword mode passes the city, null and the
     * typed text. Each call uses the current pageNum.
     */
    private void loadSearchResults() {
        showLoading();
        if (searchMode == MODE_HOSPITAL)
            ((SearchPresenter)getPresenter()).loadDoctorsByArea(hospitalId, departmentId, pageNum);
        else if (searchMode == MODE_DISEASE)
            ((SearchPresenter)getPresenter()).searchDoctorsByName(cityId, diseaseId, pageNum);
        else
            ((SearchPresenter)getPresenter()).searchDoctorsByDisease(cityId, null, etSearch.getText().toString(), pageNum);
    }

    /**
     * Load-more reruns the same query; showDoctors has already advanced pageNum to the next page.
     */
    OnLoadMoreListener onRefreshListener = refreshLayout -> loadSearchResults();

    final int MODE_KEYWORD = 0;
    final int MODE_DISEASE = 1;
    final int MODE_HOSPITAL = 2;

    /**
     * The screen starts in keyword mode, and each entry point sets the mode before it calls
     * search().
     */
    int searchMode = MODE_KEYWORD;

    public void showHotKeywords(List<String> keywords) {
        hotAdapter.setItems(keywords);
    }

    /**
     * Page 1 replaces the list and shows the empty state if nothing came back, while later pages
     * are appended. pageNum advances only while the server's total is larger than the number
     * loaded. For example, a total of 45 with 20 loaded moves to page 2, and once all 45 are
     * loaded, load-more is switched off.
     */
    public void showDoctors(BasePageModel<DoctorModel> result) {
        if (pageNum == 1) {
            doctorAdapter.setDoctors(result.getRecords());
            showEmpty(doctorAdapter.isEmpty(), R.string.empty_search, R.mipmap.ic_empty_search);
        } else
            doctorAdapter.addDoctors(result.getRecords());
        srlRefresh.finishLoadMore();
        if (result.getTotal() > doctorAdapter.getItemCount())
            pageNum++;
        else
            srlRefresh.setNoMoreData(true);
    }

    public void showStatistics(TotalDataModel result) {
        // A null result leaves the current counts unchanged.
        if (result != null) {
            tvDisease.setText(getString(R.string.how_many_disease, result.getDiseasesNumber()));
            tvHospital.setText(getString(R.string.how_many_hospital, result.getHospitalNumber()));
        }
    }
}
