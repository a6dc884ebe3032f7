/*
 * Receives WeChat payment results through the SDK's IWXAPI. handleIntent passes the launch intent,
 * or a later one from onNewIntent, to onResp. A successful pay response posts
 * EVENT_ORDER_PAY_SUCCESS on the default EventBus, and any other error code shows a toast. The
 * activity finishes after each response it receives.
 */
package net.galrilor.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.galrilor.www.entity.MsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页面：支付成功时通知订单支付页面（OrderPayActivity），然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 与 OrderPayActivity 注册时使用同一个 AppId
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false for an intent the SDK does not handle. No callback will come
        // then, so the screen is closed at once.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns the latest result rather than the one that
        // first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are ignored but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MsgEvent(MsgEvent.EVENT_ORDER_PAY_SUCCESS));
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
