/*
 * Shows the evaluation details of one order: the id from the intent is sent to the presenter, and
 * showData fills the detail views from the returned bean. A progress dialog is opened before the
 * request and closed by showData or by either error callback. setData copies most values as text,
 * prefixes the charge amounts with a yuan sign, turns the star value into a label and a rating,
 * lays the tags out in a three-column grid, and maps the numeric order state to a status text.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.EvaDetail;
import com.dralenia.itmanager.bean.EvaluateDetailBean;
import com.dralenia.itmanager.presenter.EvaDetailPresenter;
import com.dralenia.itmanager.presenter.contract.EvaDetailContract;
import com.dralenia.itmanager.ui.adapter.TagAdapter;
import com.dralenia.itmanager.utils.ShowDialog;
import com.dralenia.itmanager.widget.SpaceItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class EvaDetailActivity extends BaseActivity<EvaDetailPresenter> implements EvaDetailContract.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;

    @BindView(R.id.txt_detail_door_time)
    TextView txt_detail_door_time;
    @BindView(R.id.txt_detail_response)
    TextView txt_detail_response;
    @BindView(R.id.txt_detail_time)
    TextView txt_detail_time;
    @BindView(R.id.txt_detail_fault_name)
    TextView txt_detail_fault_name;
    @BindView(R.id.txt_detail_fault_sn)
    TextView txt_detail_fault_sn;
    @BindView(R.id.txt_detail_fault_seri)
    TextView txt_detail_fault_seri;
    @BindView(R.id.txt_detail_fault_describe)
    TextView txt_detail_fault_describe;
    @BindView(R.id.txt_require_time)
    TextView txt_require_time;
    @BindView(R.id.txt_detail_reason_depart)
    TextView txt_detail_reason_depart;
    @BindView(R.id.txt_detail_reason_judge)
    TextView txt_detail_reason_judge;
    @BindView(R.id.txt_solve)
    TextView txt_solve;
    @BindView(R.id.txt_solve_der)
    TextView txt_solve_der;
    @BindView(R.id.txt_detail_isCharge)
    TextView txt_detail_isCharge;
    @BindView(R.id.txt_detail_doorCharge)
    TextView txt_detail_doorCharge;
    @BindView(R.id.txt_detail_softwareCharge)
    TextView txt_detail_softwareCharge;
    @BindView(R.id.txt_detail_hardwareCharge)
    TextView txt_detail_hardwareCharge;
    @BindView(R.id.txt_detail_other)
    TextView txt_detail_other;
    @BindView(R.id.txt_detail_charge)
    TextView txt_detail_charge;
    @BindView(R.id.txt_detail_method)
    TextView txt_detail_method;
    @BindView(R.id.txt_bill)
    TextView txt_bill;
    @BindView(R.id.txt_score)
    TextView txt_score;
    @BindView(R.id.txt_detail_eva)
    TextView txt_detail_eva;
    @BindView(R.id.list_tag)
    RecyclerView list_tag;
    @BindView(R.id.txt_order_state)
    TextView txt_order_state;
    @BindView(R.id.txt_order_operate)
    TextView txt_order_operate;
    @BindView(R.id.rating_bar)
    RatingBar rb;

    /**
     * Order id from the intent extra "id"; it is 0 when the extra is missing, and the request is
     * then still sent with "0".
     */
    private long id;

    @Override
    protected int getLayout() {
        return R.layout.activity_eva_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText("评价详情");
        id = getIntent().getLongExtra("id", 0);
        ShowDialog.showDialog("获取数据中...", this);
        // The id is sent as a string, so 42 becomes "42".
        mPresenter.getDetail(id + "");
        RxView.clicks(rel_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

    }

    @Override
    public void showError(String msg) {
        // The raw message is never shown: text containing "500" or "404" produces a server-error
        // toast, and anything else produces a generic retry toast.
        Toast.makeText(this, (msg.contains("500") || msg.contains("404")) ? "服务器出错了" : "出错啦，请重试", Toast.LENGTH_SHORT).show();
        ShowDialog.dismiss();
    }

    @Override
    public void showInfoError(String msg) {
        // Unlike showError, no message is shown here; the dialog is only closed.
        ShowDialog.dismiss();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EvaDetailPresenter();
    }

    @Override
    public void showData(EvaDetail data) {
        ShowDialog.dismiss();
        // The payload is nested, and the bean handed to setData is the data field of the response.
        setData(data.getData());
    }


    private void setData(EvaluateDetailBean bean) {
        txt_detail_door_time.setText(bean.getReserveDate());
        txt_detail_response.setText(bean.getResponseDate());
        txt_detail_time.setText(bean.getUserTime());
        txt_detail_fault_name.setText(bean.getFaultEquipment());
        txt_detail_fault_sn.setText(bean.getSn());
        txt_detail_fault_seri.setText(bean.getSerialNumber());
        txt_detail_fault_describe.setText(bean.getFaultDescribe());
        txt_require_time.setText(bean.getRepairTime());
        txt_detail_reason_depart.setText(bean.getJudge());
        txt_detail_reason_judge.setText(bean.getFaultType());
        txt_solve.setText(bean.getScheme());
        txt_solve_der.setText(bean.getRemark());
        txt_detail_isCharge.setText(bean.getCharge());
        // Each amount is shown as the yuan sign, two spaces and the value's string form, so 120
        // becomes "¥  120".
        txt_detail_doorCharge.setText("¥  " + bean.getDoorCharge());
        txt_detail_softwareCharge.setText("¥  " + bean.getSoftwareCharge());
        txt_detail_hardwareCharge.setText("¥  " + bean.getHardwareCharge());
        txt_detail_other.setText("¥  " + bean.getOtherCharge());
        txt_detail_charge.setText("¥  " + bean.getSum());
        txt_detail_method.setText(bean.getPayMethod());
        txt_bill.setText(bean.getCompanyName());
        String starDec = "";
        // Only the strings "1" to "5" get a label, from very poor to very good; any other value,
        // such as "4.5", leaves the score text empty.
        if (!TextUtils.isEmpty(bean.getStar())) {
            switch (bean.getStar()) {
                case "1":
                    starDec = "非常差";
                    break;
                case "2":
                    starDec = "差的一般";
                    break;
                case "3":
                    starDec = "凑合吧";
                    break;
                case "4":
                    starDec = "不错";
                    break;
                case "5":
                    starDec = "非常好";
                    break;
            }
        }
        txt_score.setText(starDec);
        txt_detail_eva.setText(bean.getEvalute());
        // Tags arrive as one comma-separated string, so "fast,polite" fills two cells of a
        // three-column grid spaced with a SpaceItemDecoration of 10; split does not trim, so
        // "fast, polite" keeps the leading space, and with no tags the list gets no adapter.
        if (!TextUtils.isEmpty(bean.getTag())) {
            String[] tArr = bean.getTag().split(",");
            // Arrays.asList gives a fixed-size list backed by the split array.
            List<String> tList = Arrays.asList(tArr);
            TagAdapter adapter = new TagAdapter(tList);
            list_tag.setAdapter(adapter);
            list_tag.setLayoutManager(new GridLayoutManager(EvaDetailActivity.this, 3));
            list_tag.addItemDecoration(new SpaceItemDecoration(10));
        }

        String state = bean.getState();
        String sstate = "";
        // State codes "0" to "14" map to status texts covering dispatch, acceptance, booking,
        // travel, service and closing; any other code leaves the status text empty.
        switch (state) {
            case "0":
                sstate = "已派单，等待接单";
                break;
            case "1":
                sstate = "已接单，等待预约";
                break;
            case "2":
                sstate = "无法接单";
                break;
            case "3":
                sstate = "已预约，等待出发";
                break;
            case "4":
                sstate = "改约成功";
                break;
            case "5":
                sstate = "撤单成功";
                break;
            case "6":
                sstate = "已出发，等待到达";
                break;
            case "7":
                sstate = "服务中";
                break;
            case "8":
                sstate = "服务已完成";
                break;
            case "9":
                sstate = "服务未完成";
                break;
            case "10":
                sstate = "服务升级";
                break;
            case "11":
                sstate = "无法接单，重新派单";
                break;
            case "12":
                sstate = "改约成功，重新派单";
                break;
            case "13":
                sstate = "未完成，重新派单";
                break;
            case "14":
                sstate = "回访后关单";
                break;
        }
        txt_order_state.setText(sstate);
        txt_order_operate.setText(bean.getTime());


        // Float.parseFloat throws NullPointerException, not NumberFormatException, on null
        if (!TextUtils.isEmpty(bean.getStar())) {
            try {
                // The same star string drives the rating bar, so "4.5" shows four and a half stars
                // with no text label while "4" shows four stars and a label; a non-numeric value
                // is caught and logged, leaving the bar as it was.
                float stars = Float.parseFloat(bean.getStar());
                rb.setRating(stars);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
