/*
 * Downloads an APK through the system DownloadManager, or hands a non-APK link to a viewer app. A
 * process-wide instance queues each download to a fixed file name in the public Downloads folder
 * and records its id. It then starts a ProgressThread that calls queryProgress every 100 ms until
 * the total and downloaded byte counts match.
 */
package com.mivivan.medicalpioneer.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.mivivan.common.toast.ToastUtils;
import com.mivivan.medicalpioneer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkDownloader {
	public static final String TAG;
	public static final String APK_SUFFIX = ".apk";
	private static ApkDownloader instance;
	private Context context;
	private DownloadManager downloadManager;
	/**
	 * Id of the latest queued download; queryProgress looks only at this one, while downloadIds
	 * keeps every id.
	 */
	private Long downloadId;
	private List<Long> downloadIds = new ArrayList<>();
	/**
	 * Written by queryProgress on the polling thread and read in ProgressThread's loop condition.
	 */
	boolean finished = false;
	private int totalSize;
	private int bytesSoFar;
	public String fileName;

	private ApkDownloader(Context context) {
		this.context = context;
		this.downloadManager = (DownloadManager) context.getSystemService("download");
	}

	/**
	 * A null url does nothing. A url containing ".apk" anywhere is queued and a toast is shown;
	 * any other url is opened with ACTION_VIEW.
	 */
	public static void downloadOrInstall(Context context, String description, String url) {
		if (url != null) {
			if (url.contains(".apk")) {
				getInstance(context).startDownload(url, description);
				ToastUtils.showCentered(context, "更新下载已加入下载队列");
			} else {
				openInBrowser(context, url);
			}

		}
	}

	/**
	 * The instance keeps the first context passed in; contexts passed in later calls are ignored.
	 */
	public static ApkDownloader getInstance(Context context) {
		if (instance == null) {
			synchronized (ApkDownloader.class) {
				instance = new ApkDownloader(context);
			}
		}

		return instance;
	}

	public synchronized void startDownload(String url, String description) {
		// Removes a leftover file at the fixed destination before the new request is queued.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "funny.apk");
		if (file.exists()) {
			file.delete();
		}

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle(this.context.getResources().getString(R.string.app_name));
		request.setDescription(description);
		request.setAllowedOverRoaming(false);
		request.setVisibleInDownloadsUi(true);
		this.fileName = "funny.apk";
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.fileName);
		this.downloadId = this.downloadManager.enqueue(request);
		this.downloadIds.add(this.downloadId);
		(new ProgressThread()).start();
	}

	private void queryProgress() {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(this.downloadId);
		Cursor cursor = this.downloadManager.query(query);
		// An empty cursor leaves the previous sizes and the finished flag unchanged. E.g. a total
		// of 5000000 bytes with 5000000 received sets finished to true, which ends ProgressThread.
		if (cursor != null && cursor.moveToFirst()) {
			int totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
			int bytesSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
			this.totalSize = cursor.getInt(totalSizeIndex);
			this.bytesSoFar = cursor.getInt(bytesSoFarIndex);
			this.finished = this.totalSize == this.bytesSoFar;
			Log.d(TAG, this.totalSize + "--" + this.bytesSoFar);
		}

		if (cursor != null) {
			cursor.close();
		}
	}

	public static void openInBrowser(Context context, String url) {
		Uri content_url = Uri.parse(url);
		context.startActivity(new Intent(Intent.ACTION_VIEW, content_url));
	}

	static {
		TAG = "d";
	}

	// Polls the download progress until all bytes have arrived
	class ProgressThread extends Thread {
		@Override
		public void run() {
			while (!ApkDownloader.this.finished) {
				ApkDownloader.this.queryProgress();

				try {
					// An interrupt is only printed, and the loop keeps polling.
					sleep(100L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}
}
