package com.mivivan.medicalpioneer.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.TestBackend;
import com.mivivan.medicalpioneer.model.AddressModel;
import com.mivivan.medicalpioneer.ui.address.AddressActivity;
import com.mivivan.medicalpioneer.ui.address.EditAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AddressTest {

	@Test
	public void addWithAreaPickerEditSetDefaultAndDeleteAfterConfirming() {
		View mine = Ui.mineTab();
		AddressActivity list = open(mine);
		Ui.click(list, R.id.btn_new);
		EditAddressActivity edit = Ui.next(EditAddressActivity.class);
		type(edit, R.id.et_receiver, "王五");
		Ui.click(edit, R.id.btn_save);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.et_phone, "13900000000");
		type(edit, R.id.et_address, "湖滨路2号");
		Ui.click(edit, R.id.btn_save);
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
		Ui.click(edit, R.id.tv_area);
		Ui.click(edit, R.id.tv_area);
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) ((ViewGroup) picker.findViewById(R.id.stub_picker_wheels)).getChildAt(2)).setValue(1);
		Ui.click(picker.findViewById(R.id.stub_picker_submit));
		assertEquals("福建省厦门市湖里区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
		Ui.click(edit, R.id.btn_save);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("350206", TestBackend.server.lastRequest("/user/userAddress/add").get("areaId"));

		list = open(mine);
		Ui.click(Ui.row(list, "王五").findViewById(R.id.tv_edit));
		edit = Ui.next(EditAddressActivity.class);
		assertEquals("福建省厦门市湖里区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
		type(edit, R.id.et_phone, "13911111111");
		Ui.click(edit, R.id.btn_save);
		assertEquals("13911111111", TestBackend.server.lastRequest("/user/userAddress/update").get("phone"));

		list = open(mine);
		Ui.click(Ui.row(list, "王五").findViewById(R.id.tv_default));
		assertTrue(Ui.row(list, "王五").findViewById(R.id.tv_default).isSelected());
		Ui.click(Ui.row(list, "王五").findViewById(R.id.tv_delete));
		Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
		assertNull(Ui.find(list.getWindow().getDecorView(), "王五"));
	}

	@Test
	public void pointsMallPicksAnAddress() {
		Ui.mineTab();
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("type", 1);
		AddressActivity list = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
		Ui.click(Ui.row(list, "张三"));
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals("张三", ((AddressModel) shadowOf(list).getResultIntent().getSerializableExtra("data")).getName());
	}

	private static AddressActivity open(View mine) {
		Ui.click(mine, R.id.tv_address_management);
		return Ui.next(AddressActivity.class);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
