/*
 * Shows the user's followed doctors and hospitals as two swipeable tabs, without a presenter.
 * initView builds the fragment list and the title list in the same order, so index 0 pairs the
 * doctor fragment with its title and index 1 the hospital fragment. Both lists go to
 * TabPagerAdapter.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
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

public class MyFocusActivity extends BaseReturnActivity {

    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;

    @BindView(R.id.vp_content)
    ViewPager viewPager;

    TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyFocusActivity.class);
        context.startActivity(starter);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.my_focus);

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        fragmentList.add(new FocusDoctorFragment());
        titleList.add(getString(R.string.doctor));

        fragmentList.add(new FocusHospitalFragment());
        titleList.add(getString(R.string.hospital));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 2, so both tab fragments are kept alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // The tab strip is attached after the adapter is set, because it takes its tabs from the
        // pager's adapter.
        tlMenus.setViewPager(viewPager);
    }
}
