/*
 * Shows one community feed: a five-column grid of circles above a paged list of posts, with
 * refresh and load-more listeners from BaseRefreshFragment. The "type" argument decides which
 * presenter calls loadData makes, and the presenter answers through showCircles and showPosts.
 * page holds the next page to request. It is set to 1 on init and on a change broadcast, and
 * showPosts advances it only while more records remain. A local broadcast receiver, registered in
 * initView and removed in onDestroy, reloads from page 1 when a circle or post changes elsewhere.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.adapter.CircleAdapter;
import com.mivivan.medicalpioneer.ui.adapter.CommunityPostAdapter;
import com.mivivan.medicalpioneer.ui.community.presenter.CommunityListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommunityListFragment extends BaseRefreshFragment {

    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    CircleAdapter gridAdapter;
    CommunityPostAdapter listAdapter;

    /**
     * Feed selector. 1 means followed; any other value goes to searchPosts as text.
     */
    private int type;
    private ChangeReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public CommunityListPresenter newPresenter() {
        return new CommunityListPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing Bundle or key gives 0.
        type = getArguments() == null ? 0 : getArguments().getInt("type", 0);
        if (type == 1) {
            tvTitle.setText(R.string.my_focus);
        }
        tvTip.setText(Html.fromHtml(getString(R.string.tip_community_picture)));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CHANGE_CIRCLE");
        intentFilter.addAction("ACTION_CHANGE_POST");
        receiver = new ChangeReceiver();
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);

        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        // Five columns: nine circles plus the "more" entry from showCircles fill two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        rvGrid.setLayoutManager(manager);
        gridAdapter = new CircleAdapter();
        rvGrid.setAdapter(gridAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new CommunityPostAdapter();
        recyclerView.setAdapter(listAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // page must be 1 before this first loadData so the circles are fetched as well as posts.
        showLoading();
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // Circles are fetched only with the first page; later pages add posts only. Type 1
        // searches circles for the user id stored under "id", and other types load the general
        // circle list.
        if (page == 1) {
            if (type == 1) {
                ((CommunityListPresenter) getPresenter()).searchCircles(SharedPrefs.readString(context, "id"));
            } else {
                ((CommunityListPresenter) getPresenter()).loadCircles();
            }
        }
        // For type 5 the second argument is "0", and for other non-1 types it is null. The type
        // always goes as text, so 2 becomes "2".
        if (type == 1) {
            ((CommunityListPresenter) getPresenter()).loadPosts(page);
        } else {
            ((CommunityListPresenter) getPresenter()).searchPosts(page, type == 5 ? "0" : null, String.valueOf(type));
        }
    }

    public void showCircles(List<CircleModel> list) {
        // At most nine circles, followed by a "more" entry
        if (list == null) {
            list = new ArrayList<>();
        } else if (list.size() > 9) {
            // Keeps the first nine. For example, 12 circles give 9 plus "more", which is 10 cells.
            list = list.subList(0, 9);
        }
        // The extra CircleModel has only a group name; it is the trailing "more" cell.
        CircleModel all = new CircleModel();
        all.setGroupName(getString(R.string.more));
        list.add(all);
        gridAdapter.setItems(list);
    }

    /**
     * Page 1 replaces the list and re-enables load-more, while later pages append. Another page is
     * requested only while the total exceeds the rows shown: with a total of 25 and 20 shown, page
     * advances; at 25 of 25, load-more is marked finished.
     */
    public void showPosts(BasePageModel<PostModel> model) {
        if (page == 1) {
            listAdapter.setList(model.getRecords());
            srlRefresh.setNoMoreData(false);
        } else {
            listAdapter.appendList(model.getRecords());
        }
        if (model.getTotal() > listAdapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    /**
     * Both registered actions cause a full reload from page 1, circles included.
     */
    class ChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_CHANGE_CIRCLE".equals(action) || "ACTION_CHANGE_POST".equals(action)) {
                page = 1;
                loadData();
            }
        }
    }
}
