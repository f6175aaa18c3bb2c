/*
 * Lets a user write an evaluation of one doctor, whose id arrives in the id extra of the start
 * intent. The presenter loads tags and diseases for that doctor and fills the screen through
 * showTags and showDiseases. Photos come from PhotoChooseManager or from the album screen and land
 * in the image grid. Positions in diseases match the children of flContainer one to one, and
 * selectedDiseaseIndex points into both. submit checks for a tag and a disease, encodes the
 * photos, builds the request map and hands it to the presenter, which replies with
 * onSubmitSuccess.
 */
package com.mivivan.medicalpioneer.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.util.ArrayUtils;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.ContextUtils;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.ImageEncoder;
import com.mivivan.medicalpioneer.model.DiseaseModel;
import com.mivivan.medicalpioneer.model.TagModel;
import com.mivivan.medicalpioneer.ui.adapter.TagAdapter;
import com.mivivan.medicalpioneer.ui.common.AlbumListActivity;
import com.mivivan.medicalpioneer.ui.home.presenter.EvaluatePresenter;
import com.mivivan.medicalpioneer.ui.search.SelectDiseaseActivity;
import com.mivivan.medicalpioneer.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends BaseReturnActivity<EvaluatePresenter> implements PhotoChooseManager.PhotoChooseListener {

    /**
     * Distinct request codes let onActivityResult route results; any other OK result goes to the
     * photo manager.
     */
    private static final int requestCodeSelectDisease = 18;
    private static final int requestCodePickImage = 19;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.fl_container)
    FlowLayout flContainer;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.sv_anonymous)
    Switch svAnonymous;
    private TagAdapter tagAdapter;
    private ImageGridAdapter photoAdapter;
    private PhotoChooseManager photoChooseManager;
    private String doctorId;
    /**
     * Entry i matches child i of flContainer.
     */
    private List<DiseaseModel> diseases = new ArrayList<>();
    /**
     * Starts at 0, so the first loaded disease is preselected; submit treats any value of at least
     * diseases.size() as no disease chosen.
     */
    private int selectedDiseaseIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    public static void start(Context context, String doctorId) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("id", doctorId);
        context.startActivity(intent);
    }

    @Override
    public EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.treatment_experience);

        rvTag.setLayoutManager(new FlexboxLayoutManager(context));
        rvTag.setNestedScrollingEnabled(false);
        tagAdapter = new TagAdapter();
        rvTag.setAdapter(tagAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvImages.setLayoutManager(gridLayoutManager);
        rvImages.setNestedScrollingEnabled(false);
        photoAdapter = new ImageGridAdapter();
        rvImages.setAdapter(photoAdapter);
        photoAdapter.setEditable(true);
        photoAdapter.setAddIconRes(R.mipmap.upload_case);
        // Allows at most 9 images. The add tile opens the photo chooser, which is created on first
        // use with this activity as its listener.
        photoAdapter.setMaxCount(9);
        photoAdapter.setAddClickListener(() -> {
            if (photoChooseManager == null) {
                photoChooseManager = new PhotoChooseManager(EvaluateActivity.this);
                photoChooseManager.setListener(this);
            }
            photoChooseManager.showChooseDialog();
        });

        doctorId = getIntent().getStringExtra("id");

        // Both requests start here under one loading indicator.
        showLoading();
        getPresenter().loadTags(doctorId);

        getPresenter().loadDiseases(doctorId);
    }

    public void showTags(List<TagModel> models) {
        tagAdapter.setItems(models);
    }

    public void showDiseases(List<DiseaseModel> models) {
        // A null result becomes an empty list and leaves no chips; submit then opens the disease
        // picker instead of sending.
        diseases = models == null ? new ArrayList<>() : models;
        flContainer.removeAllViews();
        for (int i = 0; i < diseases.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_circle, null);
            DiseaseModel disease = diseases.get(i);
            TextView tvName = view.findViewById(R.id.tv_name);
            tvName.setText(disease.getDiseaseName());
            // Each chip carries its index as a tag; a tap clears the chip at the current index,
            // stores the tapped index and highlights the tapped chip.
            tvName.setSelected(selectedDiseaseIndex == i);
            tvName.setTag(i);
            tvName.setOnClickListener(v -> {
                flContainer.getChildAt(selectedDiseaseIndex).findViewById(R.id.tv_name).setSelected(false);
                selectedDiseaseIndex = (int) v.getTag();
                v.setSelected(true);
            });
            flContainer.addView(view);
        }
    }

    private void openDiseaseSelector() {
        startActivityForResult(new Intent(context, SelectDiseaseActivity.class), requestCodeSelectDisease);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeSelectDisease) {
            // A picked disease is appended to both the list and the flow layout and becomes the
            // selection. Example: with 3 chips and chip 0 selected, the new chip gets tag 3, chip
            // 0 is cleared, selectedDiseaseIndex becomes 3, and the chip is added as child 3.
            DiseaseModel disease = (DiseaseModel) data.getSerializableExtra("data");
            if (disease != null) {
                diseases.add(disease);
                View view = LayoutInflater.from(context).inflate(R.layout.item_circle, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(disease.getDiseaseName());
                tvName.setSelected(true);
                // Child count is read before addView, so it equals the new chip's index.
                tvName.setTag(flContainer.getChildCount());
                tvName.setOnClickListener(v -> {
                    flContainer.getChildAt(selectedDiseaseIndex).findViewById(R.id.tv_name).setSelected(false);
                    selectedDiseaseIndex = (int) v.getTag();
                    v.setSelected(true);
                });
                // the added disease becomes the only selected one
                View selectedView = flContainer.getChildAt(selectedDiseaseIndex);
                // Null when the current index has no chip, for example an empty list with index 0.
                if (selectedView != null) {
                    selectedView.findViewById(R.id.tv_name).setSelected(false);
                }
                // Must be set before addView, while getChildCount still gives the new chip's
                // index.
                selectedDiseaseIndex = flContainer.getChildCount();
                flContainer.addView(view);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == requestCodePickImage) {
            if (data != null) {
                // Only the first returned path is used; the album screen is asked for a single
                // photo.
                String[] resultPaths = data.getStringArrayExtra(Intent.EXTRA_TEXT);
                if (ArrayUtils.isNotEmpty(resultPaths)) {
                    photoAdapter.addImage(resultPaths[0]);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && photoChooseManager != null) {
            // Only OK results that match neither code above reach the photo manager.
            photoChooseManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Skipped when ContextUtils reports the activity not alive; otherwise forwarded so the
        // photo manager can go on after a permission prompt.
        if (!ContextUtils.isActivityAlive(this)) {
            return;
        }
        if (photoChooseManager != null) {
            photoChooseManager.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (ClickGuard.isFastDoubleClick(R.id.btn_submit)) {
            return;
        }

        // A tag is required, so a null or empty selection stops here with a toast.
        List<TagModel> selectedTags = tagAdapter.getSelectedTags();
        if (selectedTags == null || selectedTags.size() == 0) {
            showToast(R.string.tip_empty_tag);
            return;
        }

        String text = etEvaluate.getText().toString();
        List<String> data = new ArrayList<>();
        // Each image path is passed through ImageEncoder before sending.
        List<String> paths = photoAdapter.getImages();
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                data.add(ImageEncoder.encode(paths.get(i)));
            }
        }

        Map<String, Object> param = new HashMap<>();
        param.put("doctorId", doctorId);
        param.put("userId", SharedPrefs.getString3(context, "id"));
        param.put("commentTagsList", selectedTags);
        param.put("additionalRemark", text);
        // Without a disease at selectedDiseaseIndex the user is sent to pick one first.
        if (selectedDiseaseIndex >= diseases.size()) {
            openDiseaseSelector();
            return;
        }
        param.put("diseaseId", diseases.get(selectedDiseaseIndex).getDiseaseId());
        // Encoded images are joined with commas: two images give one string of the form
        // first,second, and no images give an empty string.
        param.put("commentImage", TextUtils.join(",", data));
        // The anonymous switch is sent as 1 or 0.
        param.put("isAnonymous", svAnonymous.isChecked() ? 1 : 0);

        showLoading();
        getPresenter().submitEvaluate(param);
    }

    public void onSubmitSuccess() {
        hideLoading();
        showToast(R.string.evaluate_success);
        // 1000 ms after the toast, the success broadcast is sent and the screen finishes; the
        // Handler posts on the looper of the thread calling this method.
        new Handler().postDelayed(() -> {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_EVALUATE_SUCCESS"));
            finish();
        }, 1000);
    }

    @Override
    public void onPhotoPicked(@NonNull String path) {
        photoAdapter.addImage(path);
    }

    @Override
    public void onAlbumSelected() {
        // The album screen is limited to one photo, and its result arrives under
        // requestCodePickImage.
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtra("EXTRA_PHOTO_MAX_NUM", 1);
        intent.putExtra("EXTRA_EXIT_BY_ACTIVITY_FINISH", true);
        startActivityForResult(intent, requestCodePickImage);
    }
}
