/*
 * Symptom-based department search screen: on start it asks ExaminePresenter for symptom keywords,
 * which are shown as wrapping chips. A chip tap, a keyboard search or tv_operate switches the
 * screen into result mode and asks the presenter for matching departments. The presenter answers
 * through showSymptoms and showDepartments, and hides the loading indicator that startSearch
 * shows. The visibility of flResult is the only record of the mode: visible means results are
 * showing and tv_operate reads cancel, gone means the keyword list is showing and tv_operate reads
 * search.
 */
package com.mivivan.medicalpioneer.ui.examine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.model.DepartmentModel;
import com.mivivan.medicalpioneer.model.SymptomModel;
import com.mivivan.medicalpioneer.ui.adapter.DepartmentAdapter2;
import com.mivivan.medicalpioneer.ui.adapter.KeywordAdapter;
import com.mivivan.medicalpioneer.ui.examine.presenter.ExaminePresenter;
import com.mivivan.medicalpioneer.ui.home.DepartmentDoctorActivity;
import com.mivivan.medicalpioneer.ui.home.HotHospitalActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamineFragment extends BaseFragment<ExaminePresenter> {

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Both adapters are created in initData, so every method that touches them assumes initData
     * has already run.
     */
    KeywordAdapter symptomAdapter;
    DepartmentAdapter2 departmentAdapter;
    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.fl_result)
    FrameLayout flResult;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_examine;
    }

    @Override
    public ExaminePresenter createPresenter() {
        return createExaminePresenter();
    }

    public ExaminePresenter createExaminePresenter() {
        return new ExaminePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustForStatusBar(rlNav);

        // symptom keywords wrap in rows; the list itself does not scroll
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        symptomAdapter = new KeywordAdapter();
        recyclerView.setAdapter(symptomAdapter);
        // A chip tap copies the keyword into the search box first, because startSearch reads its
        // query from etSearch rather than from the tapped item.
        symptomAdapter.setListener(position -> {
            etSearch.setText(symptomAdapter.getItem(position));
            startSearch();
        });

        // Five departments per row; nested scrolling is turned off below so the grid moves with
        // its scrolling parent instead of scrolling on its own.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        rvGrid.setLayoutManager(manager);
        departmentAdapter = new DepartmentAdapter2();
        departmentAdapter.setMoreEnabled(false);
        rvGrid.setAdapter(departmentAdapter);
        rvGrid.setNestedScrollingEnabled(false);
        // Opening a department passes null as the second argument, and the adapter's selection is
        // set to -1 once the screen has been started.
        departmentAdapter.setListener(position -> {
            DepartmentModel model = departmentAdapter.getItem(position);
            DepartmentDoctorActivity.start(context, null, model);
            departmentAdapter.selectPosition(-1);
        });

        // An empty box consumes the action and shows the hint as a toast; otherwise the search
        // runs, the keyboard is hidden and false is returned, leaving the action unconsumed. Other
        // IME actions fall straight through to false.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (StringUtils.isEmpty(v.getText())) {
                    toast(v.getHint().toString());
                    return true;
                }
                startSearch();
                hideKeyboard(v);
            }

            return false;
        });

        // Only symptoms are loaded up front; departments arrive only after a search.
        getPresenter().loadSymptoms();
    }

    /**
     * The UI is switched to result mode and the loading indicator shown before the request, and
     * ExaminePresenter hides the indicator again on both success and failure.
     */
    private void startSearch() {
        tvOperate.setText(R.string.cancel);
        recyclerView.setVisibility(View.GONE);
        flResult.setVisibility(View.VISIBLE);
        showLoading();
        getPresenter().searchDepartments(etSearch.getText().toString());
    }

    /**
     * The null check covers getSystemService returning no input manager; flag 0 asks for an
     * unconditional hide.
     */
    private void hideKeyboard(View searchView) {
        InputMethodManager imm = (InputMethodManager) searchView
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    /**
     * A null list becomes an empty one, so a missing result clears the chips instead of failing;
     * only names are kept, so two models give two chip strings in the same order.
     */
    public void showSymptoms(List<SymptomModel> models) {
        List<String> list = new ArrayList<>();
        if (models != null) {
            for (SymptomModel model : models) {
                list.add(model.getSymptomName());
            }
        }
        symptomAdapter.setItems(list);
    }

    /**
     * Toggles on flResult: with results visible it clears the query and returns to the keyword
     * list; otherwise it searches the current text, or toasts the hint when the box is empty.
     */
    @OnClick(R.id.tv_operate)
    public void operate() {
        if (flResult.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            tvOperate.setText(R.string.search);
            recyclerView.setVisibility(View.VISIBLE);
            flResult.setVisibility(View.GONE);
        } else {
            if (StringUtils.isNotEmpty(etSearch.getText().toString())) {
                startSearch();
                hideKeyboard(etSearch);
            } else {
                toast(etSearch.getHint().toString());
            }
        }
    }

    @OnClick(R.id.iv_hospital)
    public void hospital() {
        // When ClickGuard reports a fast double click the tap is dropped, so the hospital screen
        // is not started again.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        HotHospitalActivity.start(context);
    }

    @OnClick(R.id.iv_inspection)
    public void inspection() {
        // Same guard as hospital, keeping the inspection screen from being started twice.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        InspectionActivity.start(context);
    }

    /**
     * The empty-state choice reads the adapter's count after setItems; for example zero
     * departments leave rvGrid gone and tvEmpty visible.
     */
    public void showDepartments(List<DepartmentModel> models) {
        departmentAdapter.setItems(models);

        if (departmentAdapter.getItemCount() > 0) {
            rvGrid.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rvGrid.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
