/*
 * Handles JPush broadcasts by switching on the intent action, after first logging all extras
 * through printBundle. Custom messages and received notifications have their JSON extra parsed
 * with Gson into a PushBean, which is re-posted on the RxBus. An opened notification launches
 * OrderDetailActivity with the parsed id. Registration, rich-push callbacks, connection changes
 * and any other action are only logged. Each parsing branch uses a fresh Gson and its own
 * try/catch, so a bad payload prints a stack trace and skips the post or launch. An outer catch
 * swallows anything else, including failures inside printBundle.
 */
package com.dralenia.itmanager.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.dralenia.itmanager.bean.PushBean;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.utils.RxBus;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {
	/**
	 * Log tag passed to Logger.t for all output of this receiver, printBundle's included.
	 */
	private static final String TAG = "JIGUANG-Example";


	/**
	 * Actions are compared with the constant on the left of equals, so a null action matches no
	 * branch and falls through to the unhandled log instead of throwing.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	    try{
            // This is null when the intent has no extras; printBundle on the next line then
            // throws, and the outer catch ends the call with nothing logged or dispatched.
            Bundle bundle = intent.getExtras();
            Logger.t(TAG).d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here and is not stored or sent anywhere.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.t(TAG).d("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                // The JSON payload of the custom message; the message body logged above is not
                // used further.
                String extra = bundle.getString("cn.jpush.android.EXTRA");

                try{

                    Gson gson = new Gson();
                    // A null extra makes Gson return null, so the getter call below throws, as
                    // malformed JSON also does; either way the stack trace is printed and nothing
                    // is posted.
                    PushBean pushBean = gson.fromJson(extra,PushBean.class);
                    // Posts a new PushBean built from the parsed id, order reminder and visiting
                    // reminder, not the parsed object itself.
                    RxBus.getInstance().post(new PushBean(pushBean.getId(),pushBean.getOrder_remind(),pushBean.getVisiting_remind()));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt yields 0 when the key is absent; the id is only logged.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.t(TAG).d("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                String extra = bundle.getString("cn.jpush.android.EXTRA");
                // The alert text of the notification takes the place of the visiting reminder as
                // the third PushBean argument below, unlike in the custom-message branch.
                String message = bundle.getString("cn.jpush.android.ALERT");

                try{

                    Gson gson = new Gson();
                    PushBean pushBean = gson.fromJson(extra,PushBean.class);
                    RxBus.getInstance().post(new PushBean(pushBean.getId(),pushBean.getOrder_remind(),message));
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 用户点击打开了通知");

                // The detail intent gets a copy of every extra from the push, plus the id added
                // below.
                Intent detailIntent = new Intent(context, OrderDetailActivity.class);
                detailIntent.putExtras(intent.getExtras());
                // Needed because the activity is started from a receiver context, which has no
                // task of its own; without this flag startActivity throws.
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //拿到Extra
                String extra = intent.getExtras().getString("cn.jpush.android.EXTRA");

                try {
                    Gson gson = new Gson();
                    PushBean pushBean = gson.fromJson(extra,PushBean.class);
                    // startActivity comes after the parse inside the same try, so an extra that
                    // fails to parse leaves the tap with no screen opened.
                    detailIntent.putExtra("id",pushBean.getId());
                    context.startActivity(detailIntent);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.t(TAG).d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.t(TAG).w("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                // Any other action, a null one included, is only logged.
                Logger.t(TAG).d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }
        catch (Exception e){

        }
	}

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra key, each starting with a newline. The notification id and the
        // connection flag use typed getters because getString returns null for non-string values.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra writes an info log and adds no line for this key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.t(TAG).i("This message has no Extra data");
                    continue;
                }
                try {
                    // Expands the JSON extra into one line per top-level key; for example
                    // {"id":"7"} adds "key:cn.jpush.android.EXTRA, value: [id - 7]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON throws in the constructor before anything is appended, so this
                    // key adds no line and the remaining keys are still printed.
                    Logger.t(TAG).e("Get message extra JSON error!");
                }
            } else {
                // Any other key is read as a string, so a non-string value under an unlisted key
                // prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
