/*
 * Shows a two-pane circle browser: departments on the left, and on the right circles with an exit
 * action. Start-up loads departments, and showDepartments then adds a "my circle" entry at the top
 * and loads the user's circles. Tapping a department loads that department's circles, or the
 * user's own for the entry with no id. notifyCircleChanged reloads the right pane for the selected
 * department and broadcasts ACTION_CHANGE_CIRCLE so CommunityListFragment pages reload.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.ui.adapter.CircleDepartmentAdapter;
import com.mivivan.medicalpioneer.ui.adapter.CircleJoinAdapter;
import com.mivivan.medicalpioneer.ui.community.presenter.MoreCirclePresenter;

import java.util.ArrayList;
import java.util.List;

public class MoreCircleActivity extends BaseReturnActivity {

    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    CircleDepartmentAdapter leftAdapter;
    CircleJoinAdapter rightAdapter;

    /**
     * Read once in initView and passed to every circle request.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_circle;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MoreCircleActivity.class);
        context.startActivity(intent);
    }

    public MoreCirclePresenter newPresenter() {
        return new MoreCirclePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.circle_of_patients);
        userId = SharedPrefs.readString(context, "id");

        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        leftAdapter = new CircleDepartmentAdapter();
        rvLeft.setAdapter(leftAdapter);
        // An entry with an empty id, which is the "my circle" entry added in showDepartments,
        // loads the user's own circles instead of a department's.
        leftAdapter.setListener((int position) -> {
            DepartmentModel department = leftAdapter.getItem(position);
            showLoading();
            if (!StringUtils.isEmpty(department.getId())) {
                ((MoreCirclePresenter) getPresenter()).loadCirclesByDepartment(department.getId(), userId);
            } else {
                ((MoreCirclePresenter) getPresenter()).loadCircles(userId);
            }
        });

        rvRight.setLayoutManager(new LinearLayoutManager(context));
        rightAdapter = new CircleJoinAdapter();
        rvRight.setAdapter(rightAdapter);
        // Tapping a circle row's action sends an exit request for that circle and this user.
        rightAdapter.setListener((int position) -> {
            CircleModel circle = rightAdapter.getItem(position);
            showLoading();
            ((MoreCirclePresenter) getPresenter()).exitCircle(circle.getId(), userId);
        });

        // Circles are not requested here; they are requested in showDepartments once departments
        // arrive.
        showLoading();
        ((MoreCirclePresenter) getPresenter()).loadDepartments();
    }

    public void showDepartments(List<DepartmentModel> list) {
        // A null result still leaves the single "my circle" entry.
        if (list == null) {
            list = new ArrayList<>();
        }
        DepartmentModel all = new DepartmentModel();
        all.setDepartmentName(getString(R.string.my_circle));
        // Inserted at index 0 with no id, so it is the first row and takes the isEmpty branch in
        // the click handlers.
        list.add(0, all);
        leftAdapter.setList(list);

        // Loads the user's own circles to match the "my circle" entry.
        showLoading();
        ((MoreCirclePresenter) getPresenter()).loadCircles(userId);
    }

    public void showCircles(List<CircleModel> list) {
        rightAdapter.setItems(list);
    }

    public void notifyCircleChanged() {
        // The reload uses the current selection, so the right pane refreshes what the user is
        // viewing.
        DepartmentModel department = leftAdapter.getSelectedItem();
        showLoading();
        if (!StringUtils.isEmpty(department.getId())) {
            ((MoreCirclePresenter) getPresenter()).loadCirclesByDepartment(department.getId(), userId);
        } else {
            ((MoreCirclePresenter) getPresenter()).loadCircles(userId);
        }
        // CommunityListFragment's receiver handles this action by reloading from page 1.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_CHANGE_CIRCLE"));
    }
}
