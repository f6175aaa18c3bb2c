/*
 * Edits the user's nickname and signature. initView loads the profile into two fields, save checks
 * the nickname and sends both with the stored user id, and onUpdateSuccess sends a local broadcast
 * and closes the screen.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.mine.presenter.PersonPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料
 */
public class PersonActivity extends BaseReturnActivity {
    EditText etNickName;
    EditText etSignature;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PersonActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    public Object createPresenter() {
        return new PersonPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.person_info);
        etNickName = findViewById(R.id.et_nick_name);
        etSignature = findViewById(R.id.et_signature);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        showLoading();
        ((PersonPresenter) getPresenter()).loadUserInfo();
    }

    public void showUser(UserModel user) {
        // A null user leaves the fields as they are.
        if (user != null) {
            etNickName.setText(user.getNickName());
            etSignature.setText(user.getSignature());
        }
    }

    public void save() {
        // Only an empty nickname is rejected; one of spaces passes, and the signature may be
        // empty.
        if (etNickName.getText().toString().isEmpty()) {
            // The field's hint doubles as the prompt, so the layout must give it a hint.
            toast(etNickName.getHint().toString());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Read from shared preferences under "id", the same key the circle screens use.
        map.put("id", SharedPrefs.getString(context, "id"));
        map.put("nickName", etNickName.getText().toString());
        map.put("signature", etSignature.getText().toString());
        showLoading();
        ((PersonPresenter) getPresenter()).updateUserInfo(map);
    }

    public void onUpdateSuccess() {
        showToast(R.string.save_success);
        // Local receivers of ACTION_UPDATE_USER_INFO learn of the change before finish closes this
        // screen.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_USER_INFO"));
        finish();
    }
}
