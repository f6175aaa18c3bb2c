/*
 * Shows one circle picked by id and lets the user change membership and publish into it. initView
 * reads the circle id and the user id from preferences, gives a service page and a posts page the
 * same id bundle under a sliding tab bar, wires the buttons and asks the presenter to load the
 * circle. showCircle fills the header from a loaded circle, and onJoinStatusChanged broadcasts a
 * change and loads the circle again.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;
import com.mivivan.medicalpioneer.ui.community.presenter.CircleDetailPresenter;

import java.util.Arrays;

/**
 * One circle: its name and members, join or leave, its services and its posts, and publishing there.
 */
public class CircleDetailActivity extends BaseReturnActivity<CircleDetailPresenter> {

    private String groupId;
    private String userId;
    /**
     * Null until showCircle stores a circle; the operate button ignores taps while it is null.
     */
    private CircleModel circle;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @Override
    public CircleDetailPresenter newPresenter() {
        return new CircleDetailPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.circle_detail);
        groupId = getIntent().getStringExtra("id");
        // The user id as stored in shared preferences under "id", sent with each presenter call.
        userId = SharedPrefs.getString(context, "id");

        // One Bundle serves both fragments, so each reads the circle id under "id".
        Bundle args = new Bundle();
        args.putString("id", groupId);
        Fragment service = new ServiceFragment();
        service.setArguments(args);
        Fragment posts = new PostListFragment();
        posts.setArguments(args);
        ViewPager viewPager = findViewById(R.id.vp_content);
        // Titles match pages by list position: service first, posts second.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), Arrays.asList(service, posts),
                Arrays.asList(getString(R.string.circle_service), getString(R.string.circle_post))));
        ((SlidingTabLayout) findViewById(R.id.tl_menus)).setViewPager(viewPager);

        findViewById(R.id.btn_operate).setOnClickListener(v -> {
            if (circle == null) {
                return;
            }
            showLoading();
            // Status "1" pairs exitCircle with the quit label showCircle sets; any other status,
            // null included, pairs dismissCircle with the join label.
            if ("1".equals(circle.getStatus())) {
                getPresenter().exitCircle(groupId, userId);
            } else {
                getPresenter().dismissCircle(groupId, userId);
            }
        });
        // The third argument tells PublishPostActivity which button opened it: 0 for publish, 1
        // for help.
        findViewById(R.id.btn_publish).setOnClickListener(v -> PublishPostActivity.start(context, groupId, 0));
        findViewById(R.id.btn_help).setOnClickListener(v -> PublishPostActivity.start(context, groupId, 1));

        showLoading();
        getPresenter().loadCircle(groupId, userId);
    }

    public void showCircle(CircleModel circle) {
        this.circle = circle;
        // A null circle is still stored, so the operate button goes inert while the header keeps
        // its previous content.
        if (circle == null) {
            return;
        }
        // The label uses the same "1" status test as the operate button, so label and action stay
        // in step.
        ImageLoader.loadCircle(context, circle.getIconUrl(), (ImageView) findViewById(R.id.iv_img));
        ((TextView) findViewById(R.id.tv_name)).setText(circle.getGroupName());
        ((TextView) findViewById(R.id.tv_brief)).setText(getString(R.string.show_join_number, circle.getGroupNumber()));
        ((Button) findViewById(R.id.btn_operate)).setText("1".equals(circle.getStatus()) ? R.string.quit_circle : R.string.join);
    }

    public void onJoinStatusChanged() {
        // Sent through LocalBroadcastManager, so only receivers in this app process hear it; the
        // reload then refreshes status, label and member count.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_CHANGE_CIRCLE"));
        getPresenter().loadCircle(groupId, userId);
    }
}
