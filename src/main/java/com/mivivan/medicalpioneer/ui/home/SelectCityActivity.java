/*
 * Lets the user pick a city and returns its name and id to the caller as the activity result.
 * Cities come from a cached JSON list or, when the cache is empty, from the presenter, which calls
 * onAreasLoaded to assign pinyin initials, sort, cache and show them; provinces from loadProvinces
 * go to the hot-city section through showAreas. A side letter bar jumps to the first city under a
 * letter, and a scroll listener keeps a sticky letter header in step with the list. Each selection
 * path, whether the current city, a located city or a tapped city, sets RESULT_OK with "city" and
 * "cityId" extras before finishing, which RecommendDoctorActivity reads.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivivan.common.util.CacheManager;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.AreaUtils;
import com.mivivan.medicalpioneer.model.AreaModel;
import com.mivivan.medicalpioneer.ui.adapter.CityAdapter;
import com.mivivan.medicalpioneer.ui.listener.AreaSelectListener;
import com.mivivan.medicalpioneer.ui.home.presenter.SelectCityPresenter;
import com.mivivan.medicalpioneer.widget.SideLetterBar;

import java.util.List;

/**
 * 选择城市界面
 */
public class SelectCityActivity extends BaseReturnActivity {

    @BindView(R.id.tv_now_city)
    TextView tvNowCity;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    SideLetterBar sideLetterBar;
    @BindView(R.id.tv_overlay)
    TextView tvOverlay;
    @BindView(R.id.tv_top_letter)
    TextView tvTopLetter;

    CityAdapter cityAdapter;
    AMapLocationClient locationClient;
    List<AreaModel> areas;
    /**
     * Overwritten from saved preferences in initViews.
     */
    String currentCityId = "350200";

    @Override
    public Object providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    public SelectCityPresenter createPresenter() {
        return new SelectCityPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showTitle(R.string.select_city);

        String city = SharedPrefs.getString(context, "city", "\u53a6\u95e8\u5e02");
        currentCityId = SharedPrefs.getString(context, "cityId", "350200");
        tvNowCity.setText(city);

        sideLetterBar.setOverlay(tvOverlay);
        sideLetterBar.setOnLetterChangedListener(letter -> scrollToLetter(letter));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        cityAdapter = new CityAdapter();
        cityAdapter.setListener(cityClickListener);
        recyclerView.setAdapter(cityAdapter);
        recyclerView.addOnScrollListener(scrollListener);

        // Pinyin must be configured with the city dictionary before onAreasLoaded converts names.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(getApplicationContext())));

        // The cache is used as-is because onAreasLoaded stored it already lettered and sorted.
        String cache = CacheManager.getInstance(context).getString("cityCache");
        if (StringUtils.isNotEmpty(cache)) {
            areas = new Gson().fromJson(cache, new TypeToken<List<AreaModel>>() {
            }.getType());
            cityAdapter.setCities(areas);
        } else {
            showLoading();
            ((SelectCityPresenter) getPresenter()).loadAreas();
        }

        ((SelectCityPresenter) getPresenter()).loadProvinces();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client only if a location request was started.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int toolbarHeight = tvTopLetter.getHeight();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Position p shows city p - 1 (scrollToLetter's i + 1 assumes the same offset), so the
            // header hides at position 0 or when nothing is visible.
            int currentFirstPosition = layoutManager.findFirstVisibleItemPosition();
            if (currentFirstPosition > 0 && currentFirstPosition < cityAdapter.getItemCount()) {
                AreaModel currentModel = (AreaModel) cityAdapter.getCities().get(currentFirstPosition - 1);
                AreaModel nextModel = (AreaModel) cityAdapter.getCities().get(currentFirstPosition);
                if (currentModel != null && StringUtils.isNotEmpty(currentModel.getLetter())) {
                    tvTopLetter.setVisibility(View.VISIBLE);
                    tvTopLetter.setText(currentModel.getLetter());
                    // When the next row starts a new letter, the header is pushed up as that row
                    // rises into it: a 40 px header with the row's top at 25 is placed at -15, and
                    // from a top of 40 onward it stays at 0.
                    if (nextModel != null && !currentModel.getLetter().equals(nextModel.getLetter())) {
                        View viewHolder = layoutManager.findViewByPosition(currentFirstPosition + 1);
                        int bottom = viewHolder.getTop();
                        if (toolbarHeight > bottom) {
                            tvTopLetter.setY(bottom - toolbarHeight);
                        } else {
                            tvTopLetter.setY(0);
                        }
                    } else {
                        tvTopLetter.setY(0);
                    }
                } else {
                    tvTopLetter.setY(0);
                }
            } else {
                tvTopLetter.setVisibility(View.GONE);
            }
        }
    };

    @OnClick(R.id.ll_location)
    public void location() {
        requestLocationPermission();
    }

    @OnClick(R.id.tv_now_city)
    public void nowCity() {
        Intent intent = new Intent();
        intent.putExtra("city", tvNowCity.getText().toString());
        intent.putExtra("cityId", currentCityId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        getRxPermissions()
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            startLocation();
                        } else {
                            toast(getString(R.string.update_fail_no_location_permission));
                        }
                    }
                });
    }

    private void startLocation() {
        showLoading();
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(location -> {
            // Loading is hidden on every result, successful or not.
            hideLoading();
            // On failure the library's error text is shown and the activity stays open for another
            // choice.
            if (location.getErrorCode() != 0) {
                toast(location.getErrorInfo());
                return;
            }
            tvNowCity.setText(location.getCity());
            // Keeps the first four digits of the adcode and appends "00", so "123456" becomes
            // "123400"; an empty adcode yields a null id.
            currentCityId = StringUtils.isNotEmpty(location.getAdCode()) ? location.getAdCode().substring(0, 4) + "00" : null;

            Intent intent = new Intent();
            intent.putExtra("city", tvNowCity.getText().toString());
            intent.putExtra("cityId", currentCityId);
            setResult(RESULT_OK, intent);
            finish();
        });

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);

        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    private AreaSelectListener cityClickListener = area -> {
        Intent intent = new Intent();
        intent.putExtra("city", area.getRegionName());
        intent.putExtra("cityId", area.getId());
        setResult(RESULT_OK, intent);
        finish();
    };

    private void scrollToLetter(String letter) {
        if (cityAdapter.getCities() == null) {
            return;
        }

        // "#" jumps to the top of the list; any other letter scrolls to the first city carrying
        // it, offset by one for the header, and an unmatched letter leaves the list where it is.
        if ("#".equals(letter)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            for (int i = 0; i < cityAdapter.getCities().size(); i++) {
                AreaModel model = (AreaModel) cityAdapter.getCities().get(i);
                if (TextUtils.equals(letter, model.getLetter())) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(i + 1, 0);
                    break;
                }
            }
        }
    }

    public void onAreasLoaded(List<AreaModel> areas) {
        for (AreaModel area : areas) {
            String letter;
            // Blank names are grouped under "#"; others take the uppercased first character of
            // their pinyin, so a name whose pinyin begins with "bei" gets "B".
            if (StringUtils.isEmpty(area.getRegionName())) {
                letter = "#";
            } else {
                letter = String.valueOf(Pinyin.toPinyin(area.getRegionName(), "#").toUpperCase().charAt(0));
            }
            // Any letter rejected by AreaUtils.isLetterStart is grouped under "#" as well.
            if (AreaUtils.isLetterStart(letter)) {
                area.setLetter(letter);
            } else {
                area.setLetter("#");
            }
        }

        this.areas = AreaUtils.sortByLetter(areas);

        // The sorted list is cached as JSON so later opens skip the presenter load.
        CacheManager.getInstance(context).put("cityCache", new Gson().toJson(this.areas));
        cityAdapter.setCities(this.areas);
    }

    /**
     * The list passed in is shown in the adapter's hot-city section.
     */
    public void showAreas(List<AreaModel> provinces) {
        cityAdapter.setHotCities(provinces);
    }
}
