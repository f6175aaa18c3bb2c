/*
 * Builds the news tab screen: initData asks NewsFragmentPresenter for the news types, and the
 * presenter calls showNewsTypes with them. For each type one NewsListFragment is made with the
 * type's id as its argument and the type's program name as its tab title. The fragments and titles
 * go into a TabPagerAdapter on the ViewPager, and the SlidingTabLayout is then tied to that pager.
 * A search entry in the header opens SearchNewsActivity.
 */
package com.mivivan.medicalpioneer.ui.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.model.NewsTypeModel;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;
import com.mivivan.medicalpioneer.ui.news.presenter.NewsFragmentPresenter;
import com.mivivan.medicalpioneer.ui.search.SearchNewsActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;

    TabPagerAdapter pagerAdapter;

    @Override
    public NewsFragmentPresenter newP() {
        return new NewsFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pads the navigation bar so it is not drawn under the status bar.
        adjustForStatusBar(rlNav);
        showLoading();
        ((NewsFragmentPresenter) getPresenter()).loadNewsTypes();
    }

    //展示类型
    public void showNewsTypes(List<NewsTypeModel> types) {
        // fragments and titles are filled in the same loop, so index i in one matches index i in
        // the other.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (NewsTypeModel type : types) {
            NewsListFragment fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            // NewsListFragment reads this "id" argument in its initData to choose which type to
            // load.
            bundle.putString("id", type.getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(type.getProgramName());
        }
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the number of tabs, so every list page stays alive and does not reload
        // when swiped away; with 5 types the limit is 5.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tab layout reads its titles from the pager's adapter, so it must be linked after
        // setAdapter.
        tlMenus.setViewPager(viewPager);
    }

    @OnClick(R.id.tv_search)
    public void goSearch() {
        SearchNewsActivity.start(context);
    }
}
