/*
 * Shows one hospital's details, passed in by id through start(), and lets the user follow it, open
 * a department's doctors, read its brief and navigate to it. initView sets up the label and
 * department lists, reads the id and asks the presenter to load the hospital for the saved user
 * id. The result comes back through showHospital, which caches the model in hospital. The follow
 * icon's selected state decides which presenter call handleFocus makes, and markFocused and
 * markUnfocused only flip that state. address() relies on showHospital having stored the model,
 * and may fill in missing coordinates before it opens the map.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseActivity;
import com.mivivan.medicalpioneer.helper.HttpClient;
import com.mivivan.medicalpioneer.model.HospitalModel;
import com.mivivan.medicalpioneer.ui.adapter.HospitalLabelAdapter;
import com.mivivan.medicalpioneer.ui.adapter.MajorAdapter;
import com.mivivan.medicalpioneer.ui.home.presenter.HospitalDetailPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDetailActivity extends BaseActivity<HospitalDetailPresenter> {

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.iv_focus)
    ImageView ivFocus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    /**
     * Last model passed to showHospital; address() reads it and can write coordinates back into
     * it.
     */
    private HospitalModel hospital;
    private String hospitalId;
    private HospitalLabelAdapter labelAdapter;
    private MajorAdapter departmentAdapter;

    /**
     * Puts the hospital id under the "id" extra, the same key initView reads back.
     */
    public static void start(Context context, String hospitalId) {
        Intent intent = new Intent(context, HospitalDetailActivity.class);
        intent.putExtra("id", hospitalId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_detail;
    }

    @Override
    public HospitalDetailPresenter newPresenter() {
        return new HospitalDetailPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDisplayHomeAsUpEnabled(false);
        adjustForStatusBar(rlNav);

        // Labels run left to right and wrap onto new rows. Vertical scrolling is switched off so
        // the label list takes its full height inside the page instead of scrolling on its own.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvLabel.setLayoutManager(layoutManager);
        labelAdapter = new HospitalLabelAdapter();
        rvLabel.setAdapter(labelAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        departmentAdapter = new MajorAdapter();
        recyclerView.setAdapter(departmentAdapter);
        // The department list also gives up its own scrolling, so it moves with the surrounding
        // page.
        recyclerView.setNestedScrollingEnabled(false);

        // The lambda reads hospitalId only when a department is tapped, so it sees the value
        // assigned below even though it is registered first.
        departmentAdapter.setSelectListener(model -> {
            DepartmentDoctorActivity.start(context, hospitalId, model);
        });

        hospitalId = getIntent().getStringExtra("id");

        showLoading();
        // The second argument is the user id from shared preferences, the same key handleFocus
        // sends as userId.
        getPresenter().loadHospitalDetail(hospitalId,
                SharedPrefs.getString(context, "id"));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_focus)
    public void handleFocus() {
        // The request body pairs this hospital's id with the saved user id and a fixed
        // attentionType of 0.
        Map<String, Object> map = new HashMap<>();
        map.put("attentionId", hospitalId);
        map.put("attentionType", 0);
        map.put("userId", SharedPrefs.getString(context, "id"));

        showLoading();

        // A selected icon, set from followStatus or by markFocused, leads to submitConsultation;
        // an unselected one leads to submitRegistration. The icon itself is not changed here.
        if (ivFocus.isSelected()) {
            getPresenter().submitConsultation(map);
        } else {
            getPresenter().submitRegistration(map);
        }
    }

    @OnClick(R.id.tv_address)
    public void address() {
        // A coordinate of exactly 0 on either axis counts as missing, so the address and city are
        // geocoded first.
        if (hospital.getLongitude() == 0 || hospital.getLatitude() == 0) {
            String address = "&address=" + hospital.getHospitalAddress();
            String city = "&city=" + hospital.getCity();

            // No stored coordinates: look them up from the address, then navigate again
            HttpClient.get("https://restapi.amap.com/v3/geocode/geo?key=YOUR_AMAP_KEY" + address + city, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    XLog.d(getClass().getSimpleName(), result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray array = jsonObject.getJSONArray("geocodes");
                        if (array != null && array.length() > 0) {
                            JSONObject object = (JSONObject) array.get(0);
                            // location holds longitude then latitude, separated by a comma. For
                            // "118.1,24.5" the model gets longitude 118.1 and latitude 24.5, and
                            // the repeated address() call then takes the map branch because both
                            // values are nonzero.
                            String str = object.getString("location");
                            String[] data = str.split(",");

                            hospital.setLongitude(Double.parseDouble(data[0]));
                            hospital.setLatitude(Double.parseDouble(data[1]));
                            address();
                        } else {
                            // An empty geocodes array, a JSON error and a failed request all end
                            // in the same toast, posted through runOnUiThread, and no map is
                            // opened.
                            runOnUiThread(() -> showToast(R.string.location_open_map_error));
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        runOnUiThread(() -> showToast(R.string.location_open_map_error));
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    runOnUiThread(() -> showToast(R.string.location_open_map_error));
                }
            });
        } else {
            // Opens the map screen at zoom level 15, centred on the stored coordinates and
            // labelled with the hospital address.
            Router.newIntent(context).to(NavigationAmapActivity.class)
                    .putString("address", hospital.getHospitalAddress())
                    .putDouble("longitude", hospital.getLongitude())
                    .putDouble("latitude", hospital.getLatitude())
                    .putInt("zoomLevel", 15)
                    .launch();
        }
    }

    @OnClick(R.id.ll_brief)
    public void brief() {
        // The brief screen gets whatever text showHospital last put in tvBrief.
        BriefActivity.start(context, tvBrief.getText().toString());
    }

    public void showHospital(HospitalModel hospital) {
        // A null model is ignored, which leaves the earlier fields and the cached hospital as they
        // were.
        if (hospital != null) {
            this.hospital = hospital;
            // Any followStatus above 0 shows the hospital as followed.
            ivFocus.setSelected(hospital.getFollowStatus() > 0);
            tvName.setText(hospital.getHospitalName());
            tvGrade.setText(hospital.getHospitalGrade());
            tvType.setText(hospital.getHospitalType());
            tvDepartment.setText(hospital.getDepartmentsNumber());
            tvDoctor.setText(hospital.getDoctorsNumber());
            labelAdapter.setItems(hospital.getLabelList());
            tvAddress.setText(hospital.getHospitalAddress());
            tvBrief.setText(hospital.getHospitalSynopsis());
            departmentAdapter.setMajors(hospital.getDepartmentsList());
        }
    }

    public void markFocused() {
        ivFocus.setSelected(true);
    }

    public void markUnfocused() {
        ivFocus.setSelected(false);
    }
}
