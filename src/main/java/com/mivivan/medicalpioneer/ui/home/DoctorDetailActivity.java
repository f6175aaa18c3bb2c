/*
 * Shows one doctor's profile, follow state and a paged list of patient evaluations that can be
 * filtered by evaluation tag and by disease. initView sets up the lists and asks the presenter for
 * the doctor. showDoctor fills the header, puts an "all" entry in front of both filter lists and
 * loads evaluation page 1, and showEvaluates then adds pages, using pageNo as the cursor.
 * setFocusedState and setUnfocusedState update the follow button. A local broadcast receiver
 * requests the doctor again after an evaluation is submitted.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseActivity;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.helper.ShareHelper;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.model.DoctorModel;
import com.mivivan.medicalpioneer.model.EvaluateModel;
import com.mivivan.medicalpioneer.model.TagModel;
import com.mivivan.medicalpioneer.ui.adapter.DiseaseAdapter;
import com.mivivan.medicalpioneer.ui.adapter.EvaluateAdapter;
import com.mivivan.medicalpioneer.ui.adapter.LabelAdapter;
import com.mivivan.medicalpioneer.ui.adapter.TagAdapter2;
import com.mivivan.medicalpioneer.ui.home.presenter.DoctorDetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DoctorDetailActivity extends BaseActivity {

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.iv_focus)
    ImageView ivFocus;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.btn_focus)
    Button btnFocus;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_good_rate)
    TextView tvGoodRate;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rv_list)
    RecyclerView rvLabel;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.tv_treatment_evaluate)
    TextView tvTreatmentEvaluate;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rv_disease)
    RecyclerView rvDisease;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    LabelAdapter labelAdapter;
    TagAdapter2 tagAdapter;
    DiseaseAdapter diseaseAdapter;

    EvaluateAdapter commentAdapter;

    /**
     * Taken from the "id" extra. It is used for the detail request, the follow parameters, the
     * evaluation requests and the evaluate screen.
     */
    private String doctorId;

    /**
     * Next evaluation page to request. It is reset to 1 whenever the doctor or a filter changes.
     */
    private int pageNo;

    /**
     * Null until showDoctor runs, which is why share and hospital check it before use.
     */
    private DoctorModel doctor;

    EvaluateSuccessReceiver evaluateReceiver;

    @Override
    public Object createPresenter() {
        return createDoctorDetailPresenter();
    }

    public static void start(Context context, String doctorId) {
        Intent i = new Intent(context, DoctorDetailActivity.class);
        i.putExtra("id", doctorId);
        context.startActivity(i);
    }

    public DoctorDetailPresenter createDoctorDetailPresenter() {
        return new DoctorDetailPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarLight(false);
        adjustForStatusBar(rlNav);
        // Registered here and unregistered in onDestroy on the same LocalBroadcastManager
        // instance.
        evaluateReceiver = new EvaluateSuccessReceiver();
        IntentFilter filter = new IntentFilter("ACTION_EVALUATE_SUCCESS");
        LocalBroadcastManager.getInstance(context).registerReceiver(evaluateReceiver, filter);

        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnLoadMoreListener(refreshListener);

        // Lays items out in wrapping rows. Vertical scrolling is turned off so the chips take
        // their full height inside the page instead of scrolling on their own; the tag and disease
        // managers below do the same.
        FlexboxLayoutManager labelLayoutManager = new FlexboxLayoutManager(context, 0, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvLabel.setLayoutManager(labelLayoutManager);
        labelAdapter = new LabelAdapter();
        rvLabel.setAdapter(labelAdapter);

        FlexboxLayoutManager tagLayoutManager = new FlexboxLayoutManager(context, 0, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTag.setLayoutManager(tagLayoutManager);
        tagAdapter = new TagAdapter2();
        rvTag.setAdapter(tagAdapter);
        rvTag.setNestedScrollingEnabled(false);
        // Choosing a tag restarts the evaluations at page 1, filtered by the new tag together with
        // the current disease selection.
        tagAdapter.setListener(i -> {
            showLoading();
            pageNo = 1;
            loadEvaluates();
        });

        FlexboxLayoutManager diseaseLayoutManager = new FlexboxLayoutManager(context, 0, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDisease.setLayoutManager(diseaseLayoutManager);
        diseaseAdapter = new DiseaseAdapter();
        rvDisease.setAdapter(diseaseAdapter);
        rvDisease.setNestedScrollingEnabled(false);
        diseaseAdapter.setShowEvaluateNumber(true);
        // Choosing a disease restarts the evaluations at page 1 in the same way, combined with the
        // current tag.
        diseaseAdapter.setListener(i -> {
            showLoading();
            pageNo = 1;
            loadEvaluates();
        });

        rvComment.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new EvaluateAdapter();
        rvComment.setAdapter(commentAdapter);
        rvComment.setNestedScrollingEnabled(false);

        doctorId = getIntent().getStringExtra("id");
        showLoading();
        ((DoctorDetailPresenter) getPresenter()).loadDoctorDetail(doctorId, SharedPrefs.getString(context, "id"));
    }

    /**
     * A field initializer runs when the object is built, before initView, so this listener is
     * already set when it is handed to srlRefresh. Each load-more requests the current pageNo.
     */
    private OnLoadMoreListener refreshListener = refreshLayout -> loadEvaluates();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(evaluateReceiver);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // The guard is keyed to this view's id, so a quick second tap on share is ignored.
        if (ClickGuard.isFastDoubleClickOn(R.id.iv_share)) {
            return;
        }
        if (doctor == null) {
            showToast(R.string.data_missiong);
            return;
        }

        // The share title is "doctor name-hospital name", the description is the specialty, and
        // the page path carries the doctor id.
        ShareHelper.shareWebPage(context, R.mipmap.img_share, doctor.getDoctorName() + "-" + doctor.getHospitalName(),
                doctor.getSpecialty(), "pages/IndexPages/doctorDetail/main?id=" + doctor.getId());
    }

    @OnClick(R.id.btn_focus)
    public void handleFocus() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // Follow and unfollow both send the doctor id, a fixed attentionType and the signed-in
        // user id from preferences.
        Map<String, Object> params = new HashMap<>();
        params.put("attentionId", doctorId);
        params.put("attentionType", 1);
        params.put("userId", SharedPrefs.getString(context, "id"));
        showLoading();
        // The button's selected state holds the current follow state, so a selected button sends
        // unfollow and an unselected one sends follow.
        if (btnFocus.isSelected()) {
            ((DoctorDetailPresenter) getPresenter()).unfollowDoctor(params);
        } else {
            ((DoctorDetailPresenter) getPresenter()).followDoctor(params);
        }
    }

    @OnClick(R.id.ll_hospital)
    public void hospital() {
        // Ignored until the doctor has loaded, because the hospital id comes from the doctor.
        if (ClickGuard.isFastDoubleClick() || doctor == null) {
            return;
        }
        HospitalDetailActivity.start(context, doctor.getHospitalId());
    }

    @OnClick(R.id.btn_evaluate)
    public void evaluate() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        EvaluateActivity.start(context, doctorId);
    }

    public void showDoctor(DoctorModel doctor) {
        this.doctor = doctor;
        // Any followStatus above 0 counts as followed. For example, 1 selects the button and shows
        // the had_focus text, while 0 shows focus.
        btnFocus.setSelected(doctor.getFollowStatus() > 0);
        btnFocus.setText(getString(btnFocus.isSelected() ? R.string.had_focus : R.string.focus));
        ImageLoader.loadAvatar(context, doctor.getDoctorAvatar(), ivAvatar);
        tvName.setText(doctor.getDoctorName());

        // Only sex code 2 shows the female icon; every other value shows the male one.
        if (doctor.getSex() == 2) {
            ivSex.setImageResource(R.mipmap.female);
        } else {
            ivSex.setImageResource(R.mipmap.male);
        }
        tvInfo.setText(doctor.getDepartmentName() + " " + doctor.getDoctorPosition());
        tvHospitalName.setText(doctor.getHospitalName());
        tvGoodRate.setText(doctor.getPositiveRate() + "%");
        tvCommentNum.setText(String.valueOf(doctor.getCollectionsNum()));
        tvGoodAt.setText(doctor.getSpecialty());
        tvTreatmentEvaluate.setText(getString(R.string.treatment_evaluate) + "(" + doctor.getReviewsNumber() + ")");

        labelAdapter.setItems(doctor.getDoctorLabels());
        // The label list is hidden when the adapter ends up with no items.
        rvLabel.setVisibility(labelAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

        // A null tag list is replaced so the "all" entry can still be added. That entry sits at
        // index 0, carries the total review count and has no tag id set.
        if (doctor.getEvaluateTagsDtoList() == null) {
            doctor.setEvaluateTagsDtoList(new ArrayList());
        }
        TagModel tagModel = new TagModel();
        tagModel.setTagName(getString(R.string.all));
        tagModel.setEvaluateNumber(doctor.getReviewsNumber());
        doctor.getEvaluateTagsDtoList().add(0, tagModel);
        tagAdapter.setItems(doctor.getEvaluateTagsDtoList());

        if (doctor.getEvaluateInfoDtoList() == null) {
            doctor.setEvaluateInfoDtoList(new ArrayList());
        }
        DiseaseModel diseaseModel = new DiseaseModel();
        diseaseModel.setDiseaseName(getString(R.string.all));
        diseaseModel.setEvaluateNumber(doctor.getReviewsNumber());
        doctor.getEvaluateInfoDtoList().add(0, diseaseModel);
        diseaseAdapter.setItems(doctor.getEvaluateInfoDtoList());

        // Evaluations are requested only here and afterwards, once both filter adapters have
        // items, because loadEvaluates reads their current selections.
        pageNo = 1;
        loadEvaluates();
    }

    /**
     * Sends the doctor id, the selected tag id, the selected disease id and pageNo. It must not
     * run before showDoctor has filled both filter adapters.
     */
    private void loadEvaluates() {
        ((DoctorDetailPresenter) getPresenter()).loadEvaluates(doctorId, tagAdapter.getSelectedTag().getTagId(),
                diseaseAdapter.getSelectedModel().getId(), pageNo);
    }

    public void showEvaluates(BasePageModel<EvaluateModel> model) {
        // Page 1 replaces the evaluations without finishing a load-more, since none is running.
        // Later pages append and end the load-more.
        if (pageNo == 1) {
            commentAdapter.setEvaluates(model.getRecords());
        } else {
            commentAdapter.addEvaluates(model.getRecords());
            srlRefresh.finishLoadMore();
        }
        // setNoMoreData(false) turns loading back on after a filter change that follows an
        // exhausted list. Example: with a total of 12 and 10 per page, pageNo becomes 2; the
        // second page brings the count to 12, so no-more-data is set.
        if (model.getTotal() > commentAdapter.getItemCount()) {
            pageNo++;
            srlRefresh.setNoMoreData(false);
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    public void setFocusedState() {
        // The text is derived from the selected state set just above, in the same way as
        // showDoctor.
        btnFocus.setSelected(true);
        btnFocus.setText(getString(btnFocus.isSelected() ? R.string.had_focus : R.string.focus));
    }

    public void setUnfocusedState() {
        // Mirrors setFocusedState with the button unselected, so the focus text is shown.
        btnFocus.setSelected(false);
        btnFocus.setText(getString(btnFocus.isSelected() ? R.string.had_focus : R.string.focus));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    /**
     * On "ACTION_EVALUATE_SUCCESS" it requests the detail again for the same doctor and user, so
     * review counts and filters can be refreshed.
     */
    class EvaluateSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_EVALUATE_SUCCESS".equals(intent.getAction())) {
                ((DoctorDetailPresenter) getPresenter()).loadDoctorDetail(doctorId, SharedPrefs.getString(context, "id"));
            }
        }
    }
}
