/*
 * Shows a fixed three-column grid of service menu entries for one group; tapping an entry opens
 * CircleServiceActivity with the group id and that entry's type number.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.model.ServiceMenuModel;
import com.mivivan.medicalpioneer.ui.adapter.ServiceMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    ServiceMenuAdapter menuAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public Object createPresenter() {
        // No presenter; the screen only lists static entries.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The fragment must be given arguments; if none were set, getArguments() returns null and
        // this call throws.
        String groupId = getArguments().getString("id");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        menuAdapter = new ServiceMenuAdapter();
        recyclerView.setAdapter(menuAdapter);
        // The tapped entry's type number and the captured groupId are all that
        // CircleServiceActivity receives.
        menuAdapter.setListener(position -> {
            CircleServiceActivity.start(context, groupId, menuAdapter.getItem(position).getType());
        });

        // Twelve fixed entries shown in the order added; the second argument is the type passed on
        // when tapped, so display order does not follow the numbers.
        List<ServiceMenuModel> menus = new ArrayList<>();
        menus.add(new ServiceMenuModel("健康学堂", 4));
        menus.add(new ServiceMenuModel("科学饮食", 1));
        menus.add(new ServiceMenuModel("睡眠指导", 2));
        menus.add(new ServiceMenuModel("运动禁忌", 3));
        menus.add(new ServiceMenuModel("积分商城", 5));
        menus.add(new ServiceMenuModel("附近病友", 6));
        menus.add(new ServiceMenuModel("用药提醒", 7));
        menus.add(new ServiceMenuModel("医生直播", 8));
        menus.add(new ServiceMenuModel("检查产品", 9));
        menus.add(new ServiceMenuModel("体检产品", 10));
        menus.add(new ServiceMenuModel("健康产品", 11));
        menus.add(new ServiceMenuModel("器械展示", 12));
        menuAdapter.setItems(menus);
    }
}
