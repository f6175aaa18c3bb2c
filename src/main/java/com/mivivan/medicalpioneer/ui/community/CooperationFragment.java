/*
 * Builds a tabbed screen of four PostListFragment pages, each given a "status" string from "0" to
 * "3", and offers buttons for the circle browser and the user's mutual-help screen. Pages are made
 * in a loop while titles are added one by one, so title order must match status order: "0" all,
 * "1" cream, "2" cooperation, "3" waiting.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;
import com.mivivan.medicalpioneer.ui.mine.MyMutualHelpActivity;

import java.util.ArrayList;
import java.util.List;

public class CooperationFragment extends BaseFragment {

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;

    TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cooperation;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adjustForStatusBar(rlNav);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        Bundle args;
        // i runs from 0 to 3, giving statuses "0" to "3". Changing the count needs a matching
        // title change below, or the page and title lists differ in length.
        for (int i = 0; i < 4; i++) {
            PostListFragment fragment = new PostListFragment();
            args = new Bundle();
            args.putString("status", String.valueOf(i));
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.cream));
        titles.add(getString(R.string.cooperation));
        titles.add(getString(R.string.waiting));
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every page stays created once built.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.setViewPager(viewPager);
    }

    @OnClick(R.id.fl_circle)
    public void circle() {
        // ClickGuard drops a tap that follows another too quickly, so only one screen opens.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // MoreCircleActivity broadcasts ACTION_CHANGE_CIRCLE after a circle change, and open
        // CommunityListFragment pages reload on it.
        MoreCircleActivity.start(context);
    }

    @OnClick(R.id.fl_help)
    public void help() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        MyMutualHelpActivity.start(context);
    }

}
