/*
 * String keys for the photo picker's arguments; the list fragment reads the selection limit and
 * the back-button exit mode from these.
 */
package com.mivivan.common.photo.constant;

/**
 * 相册参数传递
 */

public class PhotoExtras {

	// 最大选择照片数量
	public static final String MAX_NUM = "EXTRA_PHOTO_MAX_NUM";

	// 照片路径列表
	public static final String PATH_LIST_ARRAY = "EXTRA_PHOTO_PATH_LIST_ARRAY";
	public static final String PATH_LIST_POSITION = "EXTRA_PHOTO_PATH_LIST_POSITION";

	// 为true时返回按钮直接关闭所在的Activity
	public static final String EXIT_BY_ACTIVITY_FINISH = "EXTRA_EXIT_BY_ACTIVITY_FINISH";

}
