/*
 * Sells integral for money. The user picks one of six fixed amounts and a payment method, the
 * server is asked to create an order, and the reply goes to either the WeChat or the Alipay SDK.
 * recharge() builds the request and passes it to the presenter, which answers through
 * handlePayment. aliPay waits for the result on a worker thread and returns to the UI thread,
 * while wxPay registers a callback that WXPayEntryActivity invokes. Both success paths end in
 * paySuccess, which closes the screen.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.mivivan.medicalpioneer.MedicalPioneerApplication;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.PayResult;
import com.mivivan.medicalpioneer.model.PaymentModel;
import com.mivivan.medicalpioneer.model.RechargeIntegralModel;
import com.mivivan.medicalpioneer.ui.adapter.RechargeIntegralAdapter;
import com.mivivan.medicalpioneer.ui.integral.presenter.RechargePresenter;
import com.mivivan.medicalpioneer.wxapi.WXPayEntryActivity;
import com.mivivan.medicalpioneer.wxapi.WxPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseReturnActivity {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    private RechargeIntegralAdapter adapter;
    /**
     * Read once from the launching intent; each offered amount is multiplied by it.
     */
    private float rechargeRatio;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public RechargePresenter newPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.recharge_integral);
        // Defaults to 100 when the caller passes no ratio.
        rechargeRatio = getIntent().getFloatExtra("rechargeRatio", 100.0f);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RechargeIntegralAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // WeChat starts selected, so a payment method is chosen even before any tap.
        tvWechat.setSelected(true);

        // Each option pairs an amount with that amount times the ratio. At ratio 100, the 10
        // option carries 1000 and the 100 option carries 10000.
        adapter.addItem(new RechargeIntegralModel(rechargeRatio * 1, 1f));
        adapter.addItem(new RechargeIntegralModel(rechargeRatio * 10, 10f));
        adapter.addItem(new RechargeIntegralModel(rechargeRatio * 20, 20f));
        adapter.addItem(new RechargeIntegralModel(rechargeRatio * 30, 30f));
        adapter.addItem(new RechargeIntegralModel(rechargeRatio * 50, 50f));
        adapter.addItem(new RechargeIntegralModel(rechargeRatio * 100, 100f));
    }

    @OnClick({R.id.tv_wechat, R.id.tv_alipay})
    public void payType(View view) {
        tvWechat.setSelected(view.getId() == R.id.tv_wechat);
        tvAlipay.setSelected(view.getId() == R.id.tv_alipay);
    }

    @OnClick(R.id.btn_pay)
    public void recharge() {
        Map<String, Object> params = new HashMap<>();
        // 1 = WeChat Pay, 4 = Alipay
        params.put("payType", tvWechat.isSelected() ? 1 : 4);
        params.put("source", 0);
        // The amount sent is whatever price the adapter reports for the current selection.
        params.put("totalAmount", adapter.getSelectedPrice());
        // The loading indicator stays up until the presenter reports back.
        showLoading();
        ((RechargePresenter) getPresenter()).recharge(params);
    }

    public void handlePayment(PaymentModel payment) {
        // Dispatches on the type the server returned, not on the local selection. Any value other
        // than 1 or 4 is reported as a failure.
        if (payment.getPayType() == 1) {
            wxPay(payment);
        } else if (payment.getPayType() == 4) {
            aliPay(payment);
        } else {
            showToast(R.string.pay_fail);
        }
    }

    public void aliPay(PaymentModel payment) {
        final String orderInfo = payment.getAliPayRequest();   // 订单信息

        // payV2 blocks until the payment finishes, so it runs on its own thread started below.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(context);
            Map<String, String> resultMap = alipay.payV2(orderInfo, true);

            PayResult payResult = new PayResult(resultMap);
            String resultInfo = payResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            final String resultStatus = "9000".equals(resultInfo) ? "支付成功" : "支付失败！";
            // The result is posted back to the UI thread because the toast and closing the screen
            // must happen there.
            runOnUiThread(() -> {
                if ("支付成功".equals(resultStatus)) {
                    paySuccess();
                } else {
                    // On failure the toast shows the literal failure text chosen above.
                    toast(resultStatus);
                }
            });
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void wxPay(PaymentModel payment) {
        // Every request field is copied unchanged from the server's prepared WeChat order.
        PayReq request = new PayReq();
        request.appId = payment.getWxPayRequest().getAppId();
        request.partnerId = payment.getWxPayRequest().getPartnerId();
        request.prepayId = payment.getWxPayRequest().getPrepayId();
        request.packageValue = payment.getWxPayRequest().getPackageValue();
        request.nonceStr = payment.getWxPayRequest().getNonceStr();
        request.timeStamp = payment.getWxPayRequest().getTimeStamp();
        request.sign = payment.getWxPayRequest().getSign();
        // sendReq hands the payment to WeChat. The outcome arrives later through the callback
        // registered next, not as a return value.
        MedicalPioneerApplication.wxApi.sendReq(request);

        // The callback is registered through a static method on WXPayEntryActivity, which calls
        // one of its three methods when the result comes back.
        WXPayEntryActivity.setCallback(new WxPayCallback() {

            @Override
            public void onSuccess() {
                paySuccess();
            }

            @Override
            public void onFail() {
                toast(getString(R.string.pay_fail));
            }

            @Override
            public void onCancel() {
                toast(getString(R.string.cancel_pay));
            }
        });
    }

    /**
     * Shared by both payment paths; after the toast it pops this screen off the stack.
     */
    private void paySuccess() {
        showToast(R.string.pay_success);
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }
}
