package com.mivivan.common.photo.listener;

import java.util.ArrayList;

/**
 * 照片选择完毕的回调
 */

public interface PhotoSelectListener {

    /**
     * 照片选择完毕时调用
     * @param paths 已选照片的路径
     */
    void onPhotosSelected(ArrayList<String> paths);

}
