/*
 * Full-width bottom dialog for writing a reply with optional images. Text and image paths are
 * saved to SharedPrefs as drafts on every change, under keys made of commentDetail or commentImage
 * plus commentId. They are restored when the dialog is next opened with the same id. Images come
 * from PhotoChooseManager through onPhotoPicked or from AlbumListActivity through
 * onActivityResult. Send passes the text and each image run through ImageEncoder to the
 * SubmitListener and dismisses; the drafts are left for the caller to remove.
 */
package com.mivivan.medicalpioneer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.photo.PhotoChooseManager;
import com.mivivan.common.toast.ToastUtils;
import com.mivivan.common.util.ArrayUtils;
import com.mivivan.common.util.ContextUtils;
import com.mivivan.common.util.ScreenUtils;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageEncoder;
import com.mivivan.medicalpioneer.ui.common.AlbumListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentPostDialog extends CommonDialog implements
        View.OnClickListener, PhotoChooseManager.PhotoChooseListener, android.arch.lifecycle.LifecycleOwner {
    private static final String TAG = "CommentPostDialog";
    /**
     * Request code that marks album results in onActivityResult; other OK results go to
     * PhotoChooseManager.
     */
    private static final int REQUEST_IMAGE_CODE = 51;

    /**
     * Suffix of both draft keys; it must be set before onViewCreated reads the drafts.
     */
    private String commentId;
    private EditText commentInput;
    private ImageGridAdapter imageAdapter;
    private PhotoChooseManager photoChooseManager;
    private InputMethodManager inputMethodManager;

    private CommentPostDialog.SubmitListener submitListener;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Sets the draft key and listener before showing, since onViewCreated reads drafts using
     * commentId. TAG is used as the fragment tag.
     */
    public static void show(@NonNull FragmentActivity activity, String commentId,
                            CommentPostDialog.SubmitListener errorListener) {
        CommentPostDialog commentPostDialog = new CommentPostDialog();
        commentPostDialog.setCommentId(commentId);
        commentPostDialog.setErrorListener(errorListener);
        commentPostDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    public void setErrorListener(CommentPostDialog.SubmitListener errorListener) {
        this.submitListener = errorListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // Back cancels the dialog but outside touches do not; taps on the dimmed area are
                // handled by dialog_input_alpha_click_view in onClick.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);

                //修改窗口大小
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = ScreenUtils.getScreenWidth(getActivity());
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                attributes.dimAmount = 0.5f;

                dialogWindow.setAttributes(attributes);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comment_post, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.dialog_input_alpha_click_view).setOnClickListener(this);
        // Draft text and the comma-joined image list are restored before the text watcher is
        // attached, so restoring the text does not rewrite the draft.
        String commentDetail = SharedPrefs.getString3(getContext(), "commentDetail" + commentId);
        String commentImage = SharedPrefs.getString3(getContext(), "commentImage" + commentId);
        commentInput = (EditText) view.findViewById(R.id.et_comment);
        commentInput.setText(commentDetail);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is saved after every edit, so an unsent reply survives dismissal.
                SharedPrefs.putString(getContext(), "commentDetail" + commentId, commentInput.getText().toString());
            }
        });
        // Focus, caret at the end and the keyboard are deferred by 100 ms, until view creation has
        // finished, instead of being done during it.
        commentInput.postDelayed(() -> {
            commentInput.requestFocus();
            commentInput.setSelection(commentInput.getText().length());
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(commentInput, 0);
            }
        }, 100);
        // 提交点击
        View tvSend = view.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> {
            String comment = commentInput.getText().toString();
            // Empty text shows the input's hint as the toast and keeps the dialog open.
            if (StringUtils.isEmpty(comment)) {
                ToastUtils.showCentered(getContext(), commentInput.getHint().toString());
                return;
            }
            // Without a listener the dialog just closes. Each stored path is encoded in grid
            // order; a null image list submits an empty list.
            if (submitListener != null) {
                List<String> images = new ArrayList<>();
                List<String> localImages = imageAdapter.getImages();
                if (localImages != null) {
                    for (int i = 0; i < localImages.size(); i++) {
                        images.add(ImageEncoder.encode(localImages.get(i)));
                    }
                }
                submitListener.onSubmit(comment, images);
            }
            dismissAllowingStateLoss();
        });
        // 图片列表
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        imageAdapter = new ImageGridAdapter();
        // The draft is split on commas, the same separator used when saving, and copied into an
        // ArrayList so later adds work on a resizable list.
        if (StringUtils.isNotEmpty(commentImage)) {
            imageAdapter.setImages(new ArrayList<>(Arrays.asList(commentImage.split(","))));
        }
        imageAdapter.setEditable(true);
        rvList.setAdapter(imageAdapter);
        imageAdapter.setAddClickListener(() -> {
            // The manager is created on the first add tap and reused, so later result and
            // permission callbacks reach the same instance; before that they are ignored.
            if (photoChooseManager == null) {
                photoChooseManager = new PhotoChooseManager(this);
                photoChooseManager.setListener(CommentPostDialog.this);
            }
            photoChooseManager.showChooseDialog();
        });
    }

    @Override
    public void onClick(View v) {
        // Tap on the dimmed area: hide the keyboard from the input's window, then close.
        if (inputMethodManager != null && commentInput != null) {
            inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results add each returned path and save the whole list again after each add. Any
        // other OK result goes to PhotoChooseManager if it exists, and results that are not OK are
        // dropped.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CODE) {
            if (data != null) {
                String[] images = data.getStringArrayExtra(Intent.EXTRA_TEXT);
                if (ArrayUtils.isNotEmpty(images)) {
                    for (String image : images) {
                        imageAdapter.addImage(image);
                        SharedPrefs.putString(getContext(), "commentImage" + commentId, TextUtils.join(",", imageAdapter.getImages()));
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && photoChooseManager != null) {
            photoChooseManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive after the activity is gone are ignored.
        if (!ContextUtils.isActivityAlive(getContext())) {
            return;
        }
        // 权限结果回调处理
        if (photoChooseManager != null) {
            photoChooseManager.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPhotoPicked(@NonNull String file) {
        imageAdapter.addImage(file);
        // The saved draft is the full comma-joined list, rewritten on each pick.
        SharedPrefs.putString(getContext(), "commentImage" + commentId, TextUtils.join(",", imageAdapter.getImages()));
    }

    @Override
    public void onAlbumSelected() {
        Intent intent = new Intent(getContext(), AlbumListActivity.class);
        // 设置还可以选择的图片数量
        intent.putExtra("EXTRA_PHOTO_MAX_NUM", 9 - imageAdapter.getImages().size());
        intent.putExtra("EXTRA_EXIT_BY_ACTIVITY_FINISH", true);
        CommentPostDialog.this.startActivityForResult(intent, REQUEST_IMAGE_CODE);
    }

    /**
     * 提交监听器，用于通知外界消息发送内容
     */
    public interface SubmitListener {
        /**
         * images holds the encoded forms, in the order they appear in the grid.
         */
        void onSubmit(String comment, List<String> images);
    }
}
