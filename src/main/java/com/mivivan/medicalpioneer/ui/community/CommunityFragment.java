/*
 * Builds the community screen: a tab strip over a pager holding four CommunityListFragment pages
 * and one MyMutualHelpFragment page, plus a button that opens circle search. initView fills a page
 * list and a title list, hands both to TabPagerAdapter, then links the tab layout to the pager, so
 * tab order follows the order pages are added. Each list page learns which feed to show from the
 * "type" argument, which CommunityListFragment reads in its own initView.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;

    TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public Object createPresenter() {
        // No presenter: this screen requests nothing itself, and all loading happens in the child
        // pages.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adjustForStatusBar(rlNav);
        // Pages and titles are added in step, so each page sits at the same index as its title.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        Bundle args;
        CommunityListFragment fragment0 = new CommunityListFragment();
        args = new Bundle();
        // Type 1 is the followed feed. CommunityListFragment then searches circles for the stored
        // user id and calls loadPosts instead of searchPosts.
        args.putInt("type", 1);
        fragment0.setArguments(args);
        fragments.add(fragment0);
        titles.add(getString(R.string.focus));
        CommunityListFragment fragment1 = new CommunityListFragment();
        args = new Bundle();
        // Type 0 is also the fallback CommunityListFragment uses when no argument is given.
        args.putInt("type", 0);
        fragment1.setArguments(args);
        fragments.add(fragment1);
        titles.add(getString(R.string.all));
        CommunityListFragment fragment2 = new CommunityListFragment();
        args = new Bundle();
        args.putInt("type", 2);
        fragment2.setArguments(args);
        fragments.add(fragment2);
        titles.add(getString(R.string.cooperation));
        CommunityListFragment fragment5 = new CommunityListFragment();
        args = new Bundle();
        // Type 5 is the one type for which CommunityListFragment passes "0" as searchPosts' second
        // argument.
        args.putInt("type", 5);
        fragment5.setArguments(args);
        fragments.add(fragment5);
        titles.add(getString(R.string.award));
        fragments.add(new MyMutualHelpFragment());
        titles.add(getString(R.string.my));
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (5), so every page stays created once built and does not
        // reload in initView when the user swipes back.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.setViewPager(viewPager);

        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.iv_circle)
    public void circle() {
        // A second tap that ClickGuard judges too soon after the first is dropped, so only one
        // search screen opens.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        Router.newIntent(context).to(SearchCircleActivity.class).launch();
    }

}
