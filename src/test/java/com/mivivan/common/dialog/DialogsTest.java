/*
 * Robolectric tests for the common alert, input, loading and progress dialogs. Each test shows a
 * dialog on a HostActivity, idles the main looper so the fragment transaction commits, then reads
 * views by id and clicks buttons. Callbacks append to clicks, which starts empty in each test
 * because JUnit makes a new instance per test.
 */
package com.mivivan.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.common.HostActivity;
import com.mivivan.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private HostActivity activity;
    private final StringBuilder clicks = new StringBuilder();

    @Before
    public void setUp() {
        // setup drives the activity to resumed, so fragment transactions can commit.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * Idles first because show only schedules the transaction, and until it runs the tag finds no
     * fragment. The cast means the fragment under the tag must be a CommonDialog.
     */
    private Dialog dialogOf(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((CommonDialog) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alertShowsTextAndPositiveButtonCallsBack() {
        new CommonAlertDialogFragment.Builder(activity).setTitle("提示").setMessage("确定删除这条地址吗？")
                .setNegativeButton("取消", which -> clicks.append("negative"))
                .setPositiveButton("删除", which -> clicks.append("positive"))
                .create().show(activity.getSupportFragmentManager(), "alert");
        Dialog dialog = dialogOf("alert");
        assertTrue(dialog.isShowing());
        assertEquals("提示", text(dialog, R.id.title));
        assertEquals("确定删除这条地址吗？", text(dialog, R.id.message));
        assertEquals("取消", text(dialog, R.id.btn_negative));
        dialog.findViewById(R.id.btn_positive).performClick();
        // Lets the work the click posted run before its callback and the dismissal are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("positive", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputReturnsEditedText() {
        // The arguments are the title, the initial text, the length limit and the result callback;
        // the limit test below shows that the third argument is the cut-off.
        CommonInputDialogFragment.show(activity, "修改昵称", "小明", 10, input -> clicks.append(input));
        // Shown without a tag, so the dialog is found by the class's simple name.
        Dialog dialog = dialogOf("CommonInputDialogFragment");
        assertEquals("修改昵称", text(dialog, R.id.tv_title));
        assertEquals("小明", text(dialog, R.id.dialog_input_edittext));
        ((EditText) dialog.findViewById(R.id.dialog_input_edittext)).setText("小红");
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback gets the edited text, not the initial one.
        assertEquals("小红", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputCutsTextPastTheLimit() {
        CommonInputDialogFragment.show(activity, "签名", null, 4, input -> clicks.append(input));
        EditText edit = dialogOf("CommonInputDialogFragment").findViewById(R.id.dialog_input_edittext);
        edit.setText("健康每一天");
        // The fifth character is cut as soon as the text is set, with no looper idle, and the
        // toast below is shown.
        assertEquals("健康每一", edit.getText().toString());
        assertEquals("最多输入4个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingShowsOnceAndDismisses() {
        // A second show before the first one's transaction has run
        LoadingDialogFragment.show(activity, false);
        LoadingDialogFragment.show(activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        // After a single dismiss, isShowing must turn false, so the second show must not have left
        // its own dialog behind.
        assertTrue(LoadingDialogFragment.isShowing(activity));
        LoadingDialogFragment.dismiss(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoadingDialogFragment.isShowing(activity));
    }

    @Test
    public void progressShowsMessage() {
        // Returns the dialog already shown, so no idle is needed before checking it.
        ProgressDialog dialog = ProgressDialog.show(activity, "正在上传…");
        assertTrue(dialog.isShowing());
        assertEquals("正在上传…", text(dialog, R.id.text));
    }
}
