/*
 * Shows the integral history as five swipeable tabs: one unfiltered list followed by four lists,
 * each filtered by a numeric type. initData builds one IntegralDetailsFragment per tab and pairs
 * them by position with string titles. It hands both lists to a TabPagerAdapter on the ViewPager,
 * then links the sliding tab strip to that pager so tabs and pages move together.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailsActivity extends BaseReturnActivity {
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    TabPagerAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.integral_details);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // The first fragment gets an empty argument bundle, so it reads no "type" and lists every
        // record.
        IntegralDetailsFragment fragment = new IntegralDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragments.add(fragment);
        titles.add(getString(R.string.all));
        // Types 0 to 3 line up by position with the sign, exchange, recourse and reward titles
        // added below; reordering either list would mislabel the tabs.
        for (int i = 0; i < 4; i++) {
            fragment = new IntegralDetailsFragment();
            args = new Bundle();
            args.putInt("type", i);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        titles.add(getString(R.string.sign));
        titles.add(getString(R.string.exchange));
        titles.add(getString(R.string.recourse));
        titles.add(getString(R.string.reward));

        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (5) keeps every tab's fragment alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.setViewPager(viewPager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_details;
    }

    @Override
    public Object createPresenter() {
        // No presenter is needed, because the screen only hosts the tab fragments.
        return null;
    }
}
