/*
 * Shows the device's images in a four-column grid and lets the user pick up to a limit before
 * confirming. onViewCreated reads the limit and exit mode from the arguments, builds the views and
 * adapter, then starts the image query on TaskExecutor; the results are posted back to the main
 * thread into the adapter. Taps toggle items in selectedPhotos, which the confirm button turns
 * into a path list for the listener and, when hosted in an Activity, into a RESULT_OK intent
 * before finishing. onViewCreated must run first, because loadPhotos, updateChoiceText and the
 * click handlers use the fields it sets.
 */
package com.mivivan.common.photo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.common.R;
import com.mivivan.common.photo.adapter.PhotoItemClickListener;
import com.mivivan.common.photo.adapter.PhotoListAdapter;
import com.mivivan.common.photo.constant.PhotoExtras;
import com.mivivan.common.photo.listener.PhotoSelectListener;
import com.mivivan.common.photo.model.PhotoItem;
import com.mivivan.common.task.TaskExecutor;
import com.mivivan.common.task.PriorityTask;
import com.mivivan.common.util.ContextUtils;
import com.mivivan.common.util.FragmentUtils2;
import com.mivivan.common.util.ListUtils;
import com.mivivan.common.util.MediaQueries;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看相册列表
 */
public class PhotoListFragment extends Fragment implements PhotoItemClickListener {

    public static final String TAG = "PhotoListFragment";

    private TextView choiceText;
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView rightButton;

    private FragmentActivity activity;
    private PhotoListAdapter adapter;
    private PhotoSelectListener listener;

    /**
     * Upper bound on selectedPhotos.size(), enforced in onPhotoClick; defaults to 1 when the
     * MAX_NUM key is absent.
     */
    private int maxNum;
    /**
     * Selected items in tap order; the confirm button returns their paths in this same order.
     */
    private final List<PhotoItem> selectedPhotos = new ArrayList<>();
    /**
     * When true the back button finishes the host activity instead of removing only this fragment.
     */
    private boolean exitByActivityFinish;

    /**
     * The bundle is read in onViewCreated, so it should carry MAX_NUM and EXIT_BY_ACTIVITY_FINISH.
     */
    public static PhotoListFragment newInstance(Bundle bundle) {
        PhotoListFragment photoListFragment = new PhotoListFragment();
        photoListFragment.setArguments(bundle);
        return photoListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Arguments win over the saved state; with neither, the host activity is finished since
        // the maximum count and exit mode would be unknown.
        if (getArguments() != null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState == null) {
            activity.finish();
            return;
        }
        this.exitByActivityFinish = savedInstanceState.getBoolean(PhotoExtras.EXIT_BY_ACTIVITY_FINISH, false);
        // Consuming every touch on the root view stops taps on empty areas from reaching views
        // underneath the fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        view.findViewById(R.id.top_bar_iv_left_btn).setOnClickListener(leftClickListener);
        titleView = (TextView) view.findViewById(R.id.top_bar_tv_title);
        titleView.setText(R.string.photo_list_all_photos);
        rightButton = (TextView) view.findViewById(R.id.top_bar_tv_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.photo_list_determine);
        rightButton.setOnClickListener(confirmClickListener);
        choiceText = (TextView) view.findViewById(R.id.trade_photo_lis_tchoice_tv);
        maxNum = savedInstanceState.getInt(PhotoExtras.MAX_NUM, 1);
        recyclerView = (RecyclerView) view.findViewById(R.id.trade_photo_list_rv);
        adapter = new PhotoListAdapter(getActivity());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Four cells per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The query runs in the background, so the counter starts at "0 of maxNum" before any
        // photos appear.
        loadPhotos();
        updateChoiceText(0);
    }

    /**
     * 加载手机相册照片
     */
    private void loadPhotos() {

        // Runs off the main thread: reads every image row, closes the cursor, and hands the
        // finished list to the adapter on the UI thread.
        PriorityTask loadPhotosTask = new PriorityTask("loadPhotos") {

            @Override
            public void execute() {
                final List<PhotoItem> photos = new ArrayList<>();
                Cursor cursor = MediaQueries.queryImages(PhotoListFragment.this.getContext());
                // With no cursor the task ends here and the grid stays empty.
                if (cursor == null) {
                    return;
                }
                while (cursor.moveToNext()) {
                    // Each row becomes one PhotoItem holding its id and file path, kept in cursor
                    // order.
                    int id = MediaQueries.getIdOrThrow(cursor);
                    String dataPath = MediaQueries.getDataPath(cursor);
                    photos.add(new PhotoItem(id, dataPath));
                }
                MediaQueries.closeCursor(cursor);
                final FragmentActivity activity = PhotoListFragment.this.activity;
                // The activity may have been destroyed while the query ran, in which case the
                // result is dropped.
                if (!ContextUtils.isActivityAlive(activity)) {
                    return;
                }
                // 回调主线程
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is touched only on the main thread, as RecyclerView
                        // requires.
                        adapter.setPhotos(photos);
                    }
                });
            }
        };

        TaskExecutor.execute(loadPhotosTask);
    }

    /**
     * 更新选择照片的数量
     *
     * @param selectedNum 已选照片数量
     */
    private void updateChoiceText(int selectedNum) {
        // The format string receives the selected count and then the limit; with 2 chosen and
        // maxNum 9 it is filled with 2 and 9.
        choiceText.setText(String.format(getActivity().getResources().getString(R.string.photo_list_choice), selectedNum, maxNum));
    }

    /**
     * 点击某个列表item时调用
     * @param item 被点击的照片
     */
    @Override
    public void onPhotoClick(PhotoItem item, int position) {

        // The toggle target is computed first so the limit blocks only new selections: with maxNum
        // 3 and three chosen, tapping an unselected photo does nothing, while tapping a selected
        // one still deselects it.
        boolean select = !item.isSelected();
        if (selectedPhotos.size() >= maxNum && select) {
            return;
        }
        item.setSelected(select);
        // 未选中.
        if (!select) {
            // List.remove matches by equals, so the same PhotoItem instance from the adapter is
            // removed.
            selectedPhotos.remove(item);
        } else {
            // 选中.
            selectedPhotos.add(item);
        }
        // Only the tapped cell is rebound to show its new selected state.
        adapter.notifyItemChanged(position);
        updateChoiceText(selectedPhotos.size());
    }

    private View.OnClickListener leftClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (exitByActivityFinish) {
                if (ContextUtils.isActivityAlive(activity)) {
                    activity.finish();
                }
                return;
            }
            FragmentUtils2.removeFragment(getActivity(), PhotoListFragment.this);
        }
    };

    /**
     * The paths are gathered before either delivery route, so the listener and the result intent
     * receive the same list.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!ContextUtils.isActivityAlive(activity)) {
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            if (ListUtils.isNotEmpty(selectedPhotos)) {
                for (PhotoItem photoItem : selectedPhotos) {
                    paths.add(photoItem.getPath());
                }
            }

            // The listener is called even when nothing is selected, receiving an empty list.
            if (listener != null) {
                listener.onPhotosSelected(paths);
            }

            if (activity instanceof Activity) {
                // With no selection no result is set, so the caller sees the default
                // RESULT_CANCELED.
                if (ListUtils.isNotEmpty(paths)) {
                    String[] photos = paths.toArray(new String[0]);
                    Intent intent = new Intent();
                    // The paths travel as a String array under EXTRA_TEXT and are read back with
                    // getStringArrayExtra.
                    intent.putExtra(Intent.EXTRA_TEXT, photos);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                activity.finish();
                return;
            }

            FragmentUtils2.removeFragment(getActivity(), PhotoListFragment.this);
        }
    };

    @Override
    public void onDestroy() {
        // Dropping the callback keeps the destroyed fragment from holding a reference to its host.
        listener = null;
        super.onDestroy();
    }

    /**
     * 设置照片选择完毕的监听
     *
     * @param listener 选择完毕的回调
     */
    public void setListener(PhotoSelectListener listener) {
        // Optional; without a listener the paths reach the caller only through the activity
        // result.
        this.listener = listener;
    }
}
