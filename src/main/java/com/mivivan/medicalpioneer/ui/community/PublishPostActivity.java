/*
 * Screen for composing a community post in a group: the user enters a title, content and, for post
 * type 1, a reward, attaches up to nine images, and submits. Images arrive one at a time through
 * PhotoChooseManager callbacks or in a batch from AlbumListActivity via onActivityResult, and all
 * of them land in photoAdapter. publish checks the content, encodes every image path, builds a
 * parameter map and hands it to PublishPostPresenter. The outcome comes back through
 * onPublishSuccess or showInsufficientIntegralDialog, and the latter's choice depends on
 * rechargeConfig.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.util.ArrayUtils;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.ContextUtils;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.ImageEncoder;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.ui.common.AlbumListActivity;
import com.mivivan.medicalpioneer.ui.community.presenter.PublishPostPresenter;
import com.mivivan.medicalpioneer.ui.integral.RechargeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发帖子
 */
public class PublishPostActivity extends BaseReturnActivity implements PhotoChooseManager.PhotoChooseListener {
    /**
     * Request code for the album picker's result; any other OK result in onActivityResult is
     * passed to photoChooseManager instead.
     */
    private static final int REQUEST_CODE_ALBUM = 51;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private String groupId;
    private int postType;

    PhotoChooseManager photoChooseManager;
    ImageGridAdapter photoAdapter;

    /**
     * Stays null until setRechargeConfig is called; showInsufficientIntegralDialog treats null the
     * same as payments being off.
     */
    private RechargeConfigModel rechargeConfig;

    /**
     * The "id" and "type" extras written here are the keys initView reads back into groupId and
     * postType.
     */
    public static void start(Context from, String id, int postType) {
        Intent intent = new Intent(from, PublishPostActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", postType);
        from.startActivity(intent);
    }

    @Override
    public PublishPostPresenter createPresenter() {
        return new PublishPostPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_post;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.publish_post);

        groupId = getIntent().getStringExtra("id");
        // A missing type extra falls back to 0, the plain-post layout; only 1 switches to the
        // help-request title and hints and shows the reward field.
        postType = getIntent().getIntExtra("type", 0);

        if (postType == 1) {
            showTitle(R.string.seek_help);
            etTitle.setHint(R.string.hint_seek_help_title);
            etContent.setHint(R.string.hint_seek_help_title);
            etReward.setVisibility(View.VISIBLE);
        }

        // Three-column image grid capped at nine, the same nine that onAlbumSelected uses to work
        // out how many more images the album may return.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        photoAdapter = new ImageGridAdapter();
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setEditable(true);
        photoAdapter.setMaxCount(9);
        // The manager is built on the first tap of the add cell, so the result and permission
        // callbacks must allow for it still being null.
        photoAdapter.setAddClickListener(() -> {
            if (photoChooseManager == null) {
                photoChooseManager = new PhotoChooseManager(this);
                photoChooseManager.setListener(this);
            }
            photoChooseManager.showChooseDialog();
        });
        ((PublishPostPresenter) getPresenter()).loadRechargeConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; the album's chosen paths come as a string array
        // under EXTRA_TEXT and each is appended to the grid.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ALBUM) {
            if (data != null) {
                String[] values = data.getStringArrayExtra(Intent.EXTRA_TEXT);
                if (ArrayUtils.isNotEmpty(values)) {
                    for (String v : values) {
                        photoAdapter.addImage(v);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && photoChooseManager != null) {
            photoChooseManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // No permission result is forwarded once ContextUtils reports the activity as no longer
        // alive.
        if (!ContextUtils.isActivityAlive(this)) return;
        if (photoChooseManager != null) {
            photoChooseManager.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.btn_publish)
    public void publish() {
        // Repeat taps inside ClickGuard's window, keyed by the button id, are dropped before any
        // work is done.
        if (ClickGuard.isFastDoubleClick(R.id.btn_publish)) {
            return;
        }

        String userId = SharedPrefs.getString(context, "id");
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();

        // Only the content is required; an empty title is sent as is. The content field's hint
        // doubles as the error toast, so it matches whichever hint initView chose.
        if (StringUtils.isEmpty(content)) {
            toast(etContent.getHint().toString());
            return;
        }
        showLoading();

        // Each image is passed through ImageEncoder in grid order; joined with commas below, two
        // images give "e1,e2" and no images give an empty string.
        List<String> paths = new ArrayList<>();
        List<String> images = photoAdapter.getImages();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                paths.add(ImageEncoder.encode(images.get(i)));
            }
        }

        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("groupId", groupId);
        param.put("publishType", postType);
        param.put("publishSubject", title);
        param.put("publishContent", content);
        param.put("imageUrl", TextUtils.join(",", paths));
        // The reward is sent as the field's raw text for every post type, including when the field
        // stays hidden.
        param.put("recourseAmount", etReward.getText().toString());

        ((PublishPostPresenter) getPresenter()).publishPost(param);
    }

    public void onPublishSuccess() {
        // Other screens in this process that listen for ACTION_CHANGE_POST get the local
        // broadcast; RESULT_OK reaches a caller that started this screen for a result.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_CHANGE_POST"));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPhotoPicked(@NonNull String path) {
        photoAdapter.addImage(path);
    }

    @Override
    public void onAlbumSelected() {
        Intent intent = new Intent(context, AlbumListActivity.class);
        // Asks the album for only the remaining slots, e.g. four images already picked gives 9 - 4
        // = 5.
        intent.putExtra("EXTRA_PHOTO_MAX_NUM", 9 - photoAdapter.getImages().size());
        intent.putExtra("EXTRA_EXIT_BY_ACTIVITY_FINISH", true);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    public void showInsufficientIntegralDialog() {
        // The spinner from publish is cleared first; a non-cancelable dialog whose positive button
        // opens RechargeActivity appears only when getIsStartPayment() is 1, otherwise a toast.
        hideLoading();
        if (rechargeConfig != null && rechargeConfig.getIsStartPayment() == 1) {
            new CommonAlertDialogFragment.Builder(context).setTitle(R.string.insufficient_integral)
                    .setMessage(R.string.tip_insufficient_integral)
                    .setPositiveButton(R.string.recharge, v -> Router.newIntent(context).to(RechargeActivity.class).launch())
                    .setNegativeButton(R.string.cancel, null).setCancelable(false).create()
                    .show(getSupportFragmentManager(), CommonAlertDialogFragment.CLASS_NAME);
        } else {
            showToast(R.string.insufficient_integral);
        }
    }

    public void setRechargeConfig(RechargeConfigModel rechargeConfig) {
        this.rechargeConfig = rechargeConfig;
    }
}
