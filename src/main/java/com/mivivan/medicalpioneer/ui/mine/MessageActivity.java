/*
 * Shows messages in two tabs, friend messages and system notifications, paged by a ViewPager with
 * a sliding tab strip. The title bar's operate text is set to the clear label. Tapping it shows
 * loading and asks the presenter to load messages. refreshMessages makes the first tab's fragment
 * reload its data.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseReturnActivity {

    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    TabPagerAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.message);
        tvOperate.setText(R.string.clear);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new MutuallyMessageFragment());
        titles.add(getString(R.string.friend_message));
        fragments.add(new SystemNotificationFragment());
        titles.add(getString(R.string.system_notification));
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Keeps both tab fragments alive, so the first one can still be reached through the
        // adapter when refreshing.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.setViewPager(viewPager);
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        // Loading is shown before the presenter request.
        showLoading();
        ((MessagePresenter) getPresenter()).loadMessages();
    }

    /**
     * Position 0 is the friend messages tab; the instanceof check skips the refresh if the adapter
     * returns any other fragment.
     */
    public void refreshMessages() {
        Fragment fragment = adapter.getItem(0);
        if (fragment instanceof MutuallyMessageFragment) {
            ((MutuallyMessageFragment) fragment).refreshData();
        }
    }
}
