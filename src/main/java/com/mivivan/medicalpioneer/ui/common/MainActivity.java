/*
 * Hosts ten tab fragments in one container and switches between them with hide and show, so each
 * fragment lives on after its first visit. initView removes tab fragments restored into the
 * container, builds a bar of equal-width text tabs, opens the first, asks the server for the
 * latest version and opens sign-in when the intent asks for it. A newer server version brings up a
 * dialog whose update button passes the remarks and link to ApkDownloader.
 */
package com.mivivan.medicalpioneer.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.base.BaseActivity;
import com.mivivan.medicalpioneer.helper.ApkDownloader;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.VersionModel;
import com.mivivan.medicalpioneer.ui.comment.CommentFragment;
import com.mivivan.medicalpioneer.ui.community.CommunityFragment;
import com.mivivan.medicalpioneer.ui.community.CooperationFragment;
import com.mivivan.medicalpioneer.ui.examine.ExamineFragment;
import com.mivivan.medicalpioneer.ui.guidance.GuidanceFragment;
import com.mivivan.medicalpioneer.ui.home.DoctorFragment;
import com.mivivan.medicalpioneer.ui.home.HomeFragment;
import com.mivivan.medicalpioneer.ui.login.LoginActivity;
import com.mivivan.medicalpioneer.ui.mine.MineFragment;
import com.mivivan.medicalpioneer.ui.news.NewsFragment;
import com.mivivan.medicalpioneer.ui.nutrition.NutritionFragment;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

/**
 * The launcher: hosts the tab fragments over a bottom tab bar and checks for a newer version.
 */
public class MainActivity extends BaseActivity {
	/**
	 * A tab's index here must equal the index of its TextView in llTab, which selectTab relies on;
	 * this holds only while llTab has no other children.
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	private LinearLayout llTab;
	/**
	 * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
	 */
	private int current = -1;

	public static void start(Context context) {
		start(context, false);
	}

	/**
	 * With login true the sign-in screen opens over the tabs.
	 */
	public static void start(Context context, boolean login) {
		Intent intent = new Intent(context, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP delivers the intent to a running instance through onNewIntent
		// instead of creating another, and closes activities above it; NEW_TASK lets a
		// non-activity context start it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("login", login);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		llTab = findViewById(R.id.ll_tab);
		if (savedInstanceState != null) {
			// Fresh tab fragments replace the ones the manager restored
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			for (Fragment restored : getSupportFragmentManager().getFragments()) {
				// Without this, restored tab fragments would stay in fl_content beside the new
				// ones, and selectTab, which knows only the new list, could never hide them.
				if (restored != null && restored.getId() == R.id.fl_content) {
					transaction.remove(restored);
				}
			}
			transaction.commit();
		}
		// The tabs, in the order selectTab counts them
		addTab(R.string.tab_home, new HomeFragment());
		addTab(R.string.tab_nutrition, new NutritionFragment());
		addTab(R.string.tab_guidance, new GuidanceFragment());
		addTab(R.string.tab_community, new CommunityFragment());
		addTab(R.string.tab_doctor, new DoctorFragment());
		addTab(R.string.tab_news, new NewsFragment());
		addTab(R.string.tab_examine, new ExamineFragment());
		addTab(R.string.tab_comment, new CommentFragment());
		addTab(R.string.cooperation, new CooperationFragment());
		addTab(R.string.tab_mine, new MineFragment());
		selectTab(0);
		checkVersion();
		// Covers a fresh launch; onNewIntent covers launches that reuse this instance.
		openLogin(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// With SINGLE_TOP and CLEAR_TOP a later start arrives here instead of initView, so the
		// login flag is checked again.
		openLogin(intent);
	}

	private void openLogin(Intent intent) {
		if (intent.getBooleanExtra("login", false)) {
			LoginActivity.start(this);
		}
	}

	private void addTab(int title, Fragment fragment) {
		// Taken before the add, so it is the fragment's position; the click lambda keeps it for
		// selectTab.
		int index = fragments.size();
		fragments.add(fragment);
		TextView tab = new TextView(this);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		// Read as a state list so that setSelected in selectTab can change the text color.
		tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
		tab.setOnClickListener(v -> selectTab(index));
		// Width 0 with weight 1 splits the bar evenly: each of ten tabs gets a tenth.
		llTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

	public void selectTab(int index) {
		// Tapping the current tab or passing an index past the end does nothing; callers must pass
		// a non-negative index.
		if (index == current || index >= fragments.size()) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			transaction.hide(fragments.get(current));
			llTab.getChildAt(current).setSelected(false);
		}
		Fragment fragment = fragments.get(index);
		// A fragment is added on its first visit only and shown afterwards, so its view and state
		// survive switching away.
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.fl_content, fragment);
		}
		// Allows the switch even after the activity saved its state, at the cost that this change
		// can be lost if the activity is restored from that state.
		transaction.commitAllowingStateLoss();
		llTab.getChildAt(index).setSelected(true);
		// Updated last, since the hide above needs the previous value.
		current = index;
	}

	private void checkVersion() {
		ApiServiceHolder.getService().getVersion()
				.compose(XApi.<BaseModel<VersionModel>>getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(bindToLifecycle())
				.subscribe(new ResultObserver<BaseModel<VersionModel>>() {
					@Override
					public void handleResult(BaseModel<VersionModel> model) {
						VersionModel version = model.result;
						// The dialog appears only for a non-null result whose version is newer
						// than the installed one.
						if (version != null && isNewer(version.getVersionNumber())) {
							new CommonAlertDialogFragment.Builder(MainActivity.this)
									.setTitle(R.string.new_version)
									.setMessage(version.getRemarks())
									.setPositiveButton(R.string.update, which -> ApkDownloader.downloadOrInstall(
											MainActivity.this, version.getRemarks(), version.getPushLink()))
									.setNegativeButton(R.string.cancel, null)
									.create()
									.show(getSupportFragmentManager(), CommonAlertDialogFragment.CLASS_NAME);
						}
					}

					@Override
					protected void onError(NetError error) {
						showError(error);
					}
				});
	}

	/**
	 * Compares dotted version numbers part by part with this app's versionName.
	 */
	private boolean isNewer(String server) {
		// A missing server version never counts as newer.
		if (server == null) {
			return false;
		}
		String local;
		try {
			// Without our own package info there is nothing to compare, so no update is offered.
			local = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		// Both strings split on literal dots and parts compare as integers, a missing part
		// counting as 0, so 1.2 equals 1.2.0; server 1.10.0 against local 1.9.3 gives 1 equal,
		// then 10 over 9, so newer.
		String[] a = server.split("\\.");
		String[] b = local.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// A part that isn't a plain integer, such as 2-beta, makes parseInt throw
			// NumberFormatException, which this method does not catch.
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			// The first differing part decides; equal versions fall through to false.
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
