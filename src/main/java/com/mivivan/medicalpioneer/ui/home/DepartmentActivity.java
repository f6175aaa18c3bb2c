/*
 * Lets the user pick a department from up to three levels: a first list, a second list and a
 * two-column grid. Picking an entry that has sub-departments fills the next level. Picking one
 * without sub-departments, or any grid entry, sends the chosen model in an
 * "ACTION_CHANGE_DEPARTMENT" local broadcast and closes the screen. The presenter's
 * loadDepartments starts the flow, and showOneLevelDepartments fills the first level.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.adapter.DepartmentAdapter2;
import com.mivivan.medicalpioneer.ui.adapter.DepartmentAdapter3;
import com.mivivan.medicalpioneer.ui.home.presenter.DepartmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class DepartmentActivity extends BaseReturnActivity {

    DepartmentAdapter3 oneAdapter;
    DepartmentAdapter3 twoAdapter;

    DepartmentAdapter2 listAdapter;
    @BindView(R.id.one_list)
    RecyclerView oneList;
    @BindView(R.id.two_list)
    RecyclerView twoList;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    @Override
    public Object createPresenter() {
        return createDepartmentPresenter();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, DepartmentActivity.class);
        context.startActivity(i);
    }

    public DepartmentPresenter createDepartmentPresenter() {
        return new DepartmentPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.select_department);

        oneAdapter = new DepartmentAdapter3();
        oneList.setAdapter(oneAdapter);
        // twoAdapter is only read when an item is clicked, and by then it has been assigned a few
        // lines below.
        oneAdapter.setListener(i -> {
            DepartmentModel model = (DepartmentModel) oneAdapter.getItem(i);
            // Example: a first-level entry with three sub-departments fills the second list, while
            // an entry whose list is null or empty is returned straight away.
            if (model.getDepartmentInfoList() != null && model.getDepartmentInfoList().size() > 0) {
                twoAdapter.setItems(model.getDepartmentInfoList());
                twoAdapter.selectPosition(-1);
            } else {
                returnResult(model);
            }
        });
        twoAdapter = new DepartmentAdapter3();
        twoList.setAdapter(twoAdapter);
        twoAdapter.setListener(i -> {
            DepartmentModel model = (DepartmentModel) twoAdapter.getItem(i);
            // The grid's listAdapter is assigned later in this method but before any click can
            // reach this listener. The grid only ever shows children of a second-level entry.
            if (model.getDepartmentInfoList() != null && model.getDepartmentInfoList().size() > 0) {
                listAdapter.setItems(model.getDepartmentInfoList());
            } else {
                returnResult(model);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new DepartmentAdapter2();
        listAdapter.setMoreEnabled(false);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setListener(i -> returnResult((DepartmentModel) listAdapter.getItem(i)));
        showLoading();

        ((DepartmentPresenter) getPresenter()).loadDepartments();
    }

    /**
     * The result goes out by local broadcast instead of an activity result, so any receiver in the
     * app registered for this action gets the model before the screen finishes.
     */
    private void returnResult(DepartmentModel model) {
        Intent i = new Intent();
        i.setAction("ACTION_CHANGE_DEPARTMENT");
        i.putExtra("data", model);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        finish();
    }

    public void showOneLevelDepartments(List<DepartmentModel> departments) {
        // A null result becomes an empty list, so the adapter always receives a non-null list.
        if (departments == null) {
            departments = new ArrayList<>();
        }
        oneAdapter.setItems(departments);
        oneAdapter.selectPosition(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_department;
    }
}
