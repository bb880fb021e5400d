/*
 * Shows two kinds of centered modal dialogs, each 5/6 of the screen width, for order steps. showAd
 * reports a step result picked by a state code, and closing it posts an OrderStateEvent and an
 * OrderEvent through RxBus. showTip shows an order reminder that can open OrderDetailActivity with
 * the order id. showAd always replaces the shared dialog, but showTip does nothing while that
 * dialog is still showing.
 */
package com.dralenia.itmanager.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.event.OrderEvent;
import com.dralenia.itmanager.event.OrderStateEvent;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;

/**
 * Holds one shared AlertDialog; each show method stores its dialog in ad, and the click handlers
 * dismiss the dialog they belong to.
 */
public class DialogUtil {

    /**
     * Latest dialog made by either method. showTip checks whether it is showing so reminders do
     * not stack.
     */
    private static AlertDialog ad;

    /**
     * Codes 1 to 7 are the values showAd's state argument is matched against.
     */
    private final static int ACCEPT_SUCCESS = 1;//接单成功
    private final static int ACCEPT_NO = 2;//无法接单
    private final static int BESPOKE_SUCCESS = 3;//预约成功
    private final static int BESPOKE_CHANGE = 4;//改约成功
    private final static int BESPOKE_CANCEL = 5;//撤单成功
    private final static int DEPART = 6;//已出发
    private final static int ARRIVE = 7;//到达现场

    public static void showAd(Context context, int state) {
        ad = new AlertDialog.Builder(context).create();
        // Each listener captures its own dialog, so it still closes the right one after a later
        // call replaces ad.
        final AlertDialog dialog = ad;
        // The dialog is shown before its window is sized and given content, so the AlertDialog's
        // own content setup does not replace dialog_com.
        ad.show();
        ad.setCanceledOnTouchOutside(false);//点击空白处不让消失
        Window window = ad.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Example: a screen 1080 px wide gives a dialog 900 px wide.
        lp.width = SystemUtil.getWidth(context) * 5 / 6; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_com);

        ImageView img_cancel = window.findViewById(R.id.img_cancel);
        TextView txt_cancel = window.findViewById(R.id.txt_cancel);
        TextView txt_tip = window.findViewById(R.id.txt_tip);
        TextView txt_message = window.findViewById(R.id.txt_message);

        String tip = "";
        String message = "";

        // An unknown state leaves both texts empty. States 2, 5 and 6 set a title but no message.
        switch (state) {
            case ACCEPT_SUCCESS:
                tip = "接单成功";
                message = "请及时跟客户电话联系确认预约上门";
                break;
            case ACCEPT_NO:
                tip = "无法接单";
                message = "";
                break;
            case BESPOKE_SUCCESS:
                tip = "预约成功";
                message = "请及时出发进行上门服务";
                break;
            case BESPOKE_CHANGE:
                tip = "改约成功";
                message = "订单已重新进入派单流程";
                break;
            case BESPOKE_CANCEL:
                tip = "撤单成功";
                message = "";
                break;
            case DEPART:
                tip = "已出发";
                message = "";

                break;
            case ARRIVE:
                tip = "到达现场";
                message = "已到达现场，赶紧开始工作吧";
                break;
            default:
                break;
        }

        txt_tip.setText(tip);
        txt_message.setText(message);

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both close controls post the same two events with empty strings before
                // dismissing, so subscribers hear of the close whichever control is tapped.
                RxBus.getInstance().post(new OrderStateEvent(""));
                RxBus.getInstance().post(new OrderEvent(""));
                dialog.dismiss();
            }

        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxBus.getInstance().post(new OrderStateEvent(""));
                RxBus.getInstance().post(new OrderEvent(""));
                dialog.dismiss();
            }

        });
    }

    public static void showTip(final Context context, final long id, String content) {
        // While a dialog in ad is showing, this reminder is dropped, not queued.
        if (ad==null || !ad.isShowing()) {
            ad = new AlertDialog.Builder(context).create();
            final AlertDialog dialog = ad;
            ad.show();
            ad.setCanceledOnTouchOutside(false);//点击空白处不让消失
            Window window = ad.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = SystemUtil.getWidth(context) * 5 / 6; // 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            window.setAttributes(lp);
            window.setContentView(R.layout.dialog_tip);

            ImageView img_cancel = window.findViewById(R.id.img_cancel);
            TextView txt_cancel = window.findViewById(R.id.txt_cancel);
            TextView txt_tip = window.findViewById(R.id.txt_tip);
            TextView txt_message = window.findViewById(R.id.txt_message);

            // Content that mentions a home visit gets the appointment title and button; all other
            // content gets the order-taking wording.
            if (content.contains("上门")) {
                txt_tip.setText("电话预约上门提醒");
                txt_cancel.setText("查看预约");

            } else {
                txt_tip.setText("接单提醒");
                txt_cancel.setText("查看接单");
            }

            txt_message.setText(content);

            img_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order as a long "id" extra, then closes the reminder.
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    dialog.dismiss();
                }

            });
        }

    }
}
