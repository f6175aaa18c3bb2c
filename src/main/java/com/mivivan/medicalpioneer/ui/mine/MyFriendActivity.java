/*
 * Shows the user's friends in a single pull-to-refresh list under the my_friend title, using
 * FriendAdapter and a vertical LinearLayoutManager. It has no presenter and no paging.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.ui.adapter.FriendAdapter;

public class MyFriendActivity extends BaseReturnRefreshActivity {

    @BindView(R.id.tv_num)
    TextView tvNum;

    FriendAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friend;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MyFriendActivity.class);
        context.startActivity(starter);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.my_friend);

        srlRefresh.setOnRefreshListener(refreshListener);
        // Load more is switched off, and no load-more listener is attached here.
        srlRefresh.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendAdapter();
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off for the list, so it does not take part in nested
        // scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        loadData();
    }

    @Override
    protected void loadData() {

    }
}
