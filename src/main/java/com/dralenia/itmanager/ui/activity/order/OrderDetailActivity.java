/*
 * Shows one repair work order, lets the engineer move it to its next state, and plays the fault
 * voice note. Startup checks the stored login and refreshes the token, then setup loads the order
 * through OrderDetailPresenter, or restores it from the saved bundle, and setData fills the views.
 * The order state string drives showState, which picks the status text and what the operate button
 * does. Each action sets state to its target before calling the presenter. The showConfirm family
 * reports that value on success, and showError or showInfoError roll it back and redraw. RxBus
 * events can rewrite fees, redraw the state or close the page, and one MediaPlayer is reused for
 * the voice note.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.api.Api;
import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.api.token.RetrofitUtil;
import com.dralenia.itmanager.api.token.TokenModel;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.ListReason;
import com.dralenia.itmanager.bean.OrderDetail;
import com.dralenia.itmanager.bean.OrderDetailBean;
import com.dralenia.itmanager.bean.ReasonBean;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.event.ChargeEvent;
import com.dralenia.itmanager.event.OrderStateEvent;
import com.dralenia.itmanager.event.OverEvent;
import com.dralenia.itmanager.presenter.OrderDetailPresenter;
import com.dralenia.itmanager.presenter.contract.OrderDetailContract;
import com.dralenia.itmanager.ui.activity.login.LoginActivity;
import com.dralenia.itmanager.ui.adapter.PicAdapter;
import com.dralenia.itmanager.ui.adapter.PopSelAdapter;
import com.dralenia.itmanager.utils.AnimationUtil;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.utils.DialogUtil;
import com.dralenia.itmanager.utils.MapUtil;
import com.dralenia.itmanager.utils.RxBus;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.utils.ShowDialog;
import com.dralenia.itmanager.utils.StringUtil;
import com.dralenia.itmanager.utils.SystemUtil;
import com.dralenia.itmanager.widget.ContainsEmojiEditText;
import com.dralenia.itmanager.widget.GirdItemDecoration;
import com.dralenia.itmanager.widget.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情页
 */

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View,
        MediaPlayer.OnPreparedListener {
    String name; //用户名
    String access; //token
    /**
     * Subscription to OverEvent, which closes this page.
     */
    Disposable disposable;
    /**
     * Subscription to ChargeEvent, which rewrites the fee rows.
     */
    Disposable chargeDisposable;
    /**
     * Subscription to OrderStateEvent, which redraws the current state.
     */
    Disposable stateDisposable;
    @BindView(R.id.txt_order_state)
    TextView txt_order_state;
    @BindView(R.id.txt_order_operate)
    TextView txt_order_operate; //下一步操作 click
    @BindView(R.id.txt_trim)
    TextView txt_trim; //获取修正费用 click
    @BindView(R.id.txt_detail_door_time)
    TextView txt_detail_door_time; //上门时间
    @BindView(R.id.txt_detail_response)
    TextView txt_detail_response; //响应时间
    @BindView(R.id.txt_detail_time)
    TextView txt_detail_time; //实际维修时间
    @BindView(R.id.txt_detail_contact)
    TextView txt_detail_contact;  //工单提报人
    @BindView(R.id.txt_detail_phone)
    TextView txt_detail_phone;   //工单提报人电话
    @BindView(R.id.txt_detail_address)
    TextView txt_detail_address;//目的地  click
    @BindView(R.id.txt_detail_fault_name)
    TextView txt_detail_fault_name;  //故障设备名称
    @BindView(R.id.txt_detail_fault_sn)
    TextView txt_detail_fault_sn;  //产品型号
    @BindView(R.id.txt_detail_fault_seri)
    TextView txt_detail_fault_seri; //序列号
    @BindView(R.id.txt_detail_fault_describe)
    TextView txt_detail_fault_describe;  //故障描述
    @BindView(R.id.txt_detail_reason_depart)
    TextView txt_detail_reason_depart;  //服务部
    @BindView(R.id.txt_detail_reason_judge)
    TextView txt_detail_reason_judge;  //故障判定
    @BindView(R.id.txt_detail_custom_name)
    TextView txt_detail_custom_name;  //客户名称
    @BindView(R.id.txt_detail_custom_type)
    TextView txt_detail_custom_type;  //客户类型
    @BindView(R.id.txt_detail_custom_attri)
    TextView txt_detail_custom_attri;  //客户属性
    @BindView(R.id.txt_detail_custom_contact)
    TextView txt_detail_custom_contact;  //联系人
    @BindView(R.id.txt_detail_custom_phone)
    TextView txt_detail_custom_phone;  //联系人电话
    @BindView(R.id.txt_detail_custom_tel)
    TextView txt_detail_custom_tel;  //联系人固话
    @BindView(R.id.txt_detail_custom_addr)
    TextView txt_detail_custom_addr;  //联系地址
    @BindView(R.id.txt_detail_isCharge)
    TextView txt_detail_isCharge;  //是否收费
    @BindView(R.id.txt_detail_doorCharge)
    TextView txt_detail_doorCharge;  //上门费用
    @BindView(R.id.txt_detail_softwareCharge)
    TextView txt_detail_softwareCharge;  //软件费用
    @BindView(R.id.txt_detail_hardwareCharge)
    TextView txt_detail_hardwareCharge;  //硬件费用
    @BindView(R.id.txt_detail_other)
    TextView txt_detail_other;  //其他费用
    @BindView(R.id.txt_detail_charge)
    TextView txt_detail_charge;  //应收费用
    @BindView(R.id.txt_detail_method)
    TextView txt_detail_method;  //付款方式
    @BindView(R.id.txt_detail_company)
    TextView txt_detail_company;  //企业名称
    @BindView(R.id.txt_detail_bill_no)
    TextView txt_detail_bill_no;  //纳税人识别号
    @BindView(R.id.txt_detail_bank)
    TextView txt_detail_bank;  //开户银行
    @BindView(R.id.txt_detail_bill_bank_no)
    TextView txt_detail_bill_bank_no;  //开户银行账户
    @BindView(R.id.rel_bom)
    RelativeLayout rel_bom;
    @BindView(R.id.rel_parent)
    RelativeLayout rel_parent;
    @BindView(R.id.title)
    TextView title;
    @BindString(R.string.order_detail)
    String order_detail;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.gird_pic)
    RecyclerView gird_pic;
    @BindView(R.id.media)
    TextView media;
    /**
     * Taken from the media view's first compound drawable in setup; it runs while the voice note
     * plays.
     */
    private AnimationDrawable anim;

    /**
     * Order state code as a numeric string, from the server in setData. Before each request it is
     * set to the state being asked for, so success dialogs and error rollbacks can read it.
     */
    private String state;
    /**
     * Order id; 0 means none was passed, and history or load requests are refused then.
     */
    private long id = 0;
    /**
     * Cancel reasons filled by getCancel; null until that response arrives.
     */
    private List<ReasonBean> cancelList;
    /**
     * Reason code sent with a cancel request; "-1" marks that none has been picked yet in the
     * cancel popup.
     */
    private String reasonType = "0";
    /**
     * Loaded order; null until showDetail or a restore sets it, and saved whole in
     * onSaveInstanceState.
     */
    private OrderDetailBean model;

    /**
     * Created with the activity and reused for every load; reset() and initMedia() give it a new
     * source.
     */
    private MediaPlayer mp = new MediaPlayer();
    /**
     * Voice note address from the order; empty hides the play button.
     */
    private String mediaUrl = "";
    private int voice = 0;  //0 未获取  1 可播放  2 不可播放

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderDetailPresenter();
    }

    /**
     * Without a stored user name, this goes straight to login. Otherwise it sends a refresh-token
     * request and builds the page only in the callback. Any network failure, or an empty name or
     * access token, also leads to login; an answer reaching a page already left is ignored. The
     * response body is not read, and access holds the token read before the refresh.
     */
    @Override
    protected void initEventAndData(final Bundle savedInstanceState) {
        // Default "" makes a missing key count as logged out, the same as an empty saved name.
        name = (String) SharedPreferencesHelper.get(this, "name", "");
        if (TextUtils.isEmpty(name)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            access = GlobalToken.getToken();
            String refreshToken = GlobalToken.getRefreshToken();
            // clone() gives a fresh, unexecuted copy of the call, and enqueue runs it off the main
            // thread; Retrofit on Android delivers the callback back on the main thread, so views
            // can be touched there.
            Call<TokenModel> call = RetrofitUtil.getInstance().get(Api.class).refresh(refreshToken);
            call.clone().enqueue(new Callback<TokenModel>() {
                @Override
                public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                    // The page may have been closed while the request ran, and starting login or
                    // building views then would act on a dead activity.
                    if (isDestroyed()) {
                        return;
                    }
                    // Both values were read before the request, so this repeats the earlier name
                    // check and adds the token check.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(access)) {
                        startActivity(new Intent(OrderDetailActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        setup(savedInstanceState);
                    }
                }

                @Override
                public void onFailure(Call<TokenModel> call, Throwable t) {
                    if (isDestroyed()) {
                        return;
                    }
                    startActivity(new Intent(OrderDetailActivity.this, LoginActivity.class));
                    finish();
                }
            });
        }

    }


    private void setup(Bundle savedInstanceState) {
        title.setText(order_detail);
        // When the activity is rebuilt after the order had loaded, the saved id and model are used
        // instead of fetching the order again; without a saved model it loads as new.
        if (savedInstanceState != null && savedInstanceState.getSerializable("model") != null) {  //销毁重建恢复上次状态
            id = savedInstanceState.getLong("id");
            model = (OrderDetailBean) savedInstanceState.getSerializable("model");
            setData(model);
        } else {
            // Default 0 when the caller sends no id, which leads to the toast below and no
            // request.
            id = getIntent().getLongExtra("id", 0);
            if (id == 0) {
                CustomToast.showToast(this, "缺少订单id");
            } else {
                // The loading dialog is closed in setData on success, or in showError or
                // showInfoError on failure.
                ShowDialog.showDialog("正在加载中...", this);
                mPresenter.getDetail("" + id);
            }
        }
        // Reasons are not saved in the bundle, so they are fetched on every setup, restored or
        // not.
        mPresenter.getListCancel();   //获取申请撤单原因列表

        // Click and player listeners must be in place before the user can act on the page. anim is
        // assigned last in setup, but it is read only inside tap and completion callbacks that run
        // after setup returns.
        initClick();
        // Each subscription keeps its own Disposable so onDestroy disposes all three.
        chargeDisposable = RxBus.getInstance().toObservable(ChargeEvent.class)
                .subscribe(new Consumer<ChargeEvent>() {
                    @Override
                    public void accept(ChargeEvent chargeEvent) throws Exception {
                        // Only the visible rows change and model keeps the old fees. The trim
                        // button reads these rows back, so it sees the new values.
                        txt_detail_isCharge.setText("收费");
                        txt_detail_doorCharge.setText("¥  " + chargeEvent.door);
                        txt_detail_softwareCharge.setText("¥  " + chargeEvent.soft);
                        txt_detail_hardwareCharge.setText("¥  " + chargeEvent.hard);
                        txt_detail_other.setText("¥  " + chargeEvent.other);
                        txt_detail_charge.setText("¥  " + chargeEvent.num);
                    }
                }, new Consumer<Throwable>() {
                    // An empty error consumer stops a stream error from reaching RxJava's global
                    // error handler, where an unhandled one would crash the app.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        stateDisposable = RxBus.getInstance().toObservable(OrderStateEvent.class)
                .subscribe(new Consumer<OrderStateEvent>() {
                    @Override
                    public void accept(OrderStateEvent stateEvent) throws Exception {
                        // Redraws from the state already held, without asking the server.
                        showState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        disposable = RxBus.getInstance().toObservable(OverEvent.class)
                .subscribe(new Consumer<OverEvent>() {
                    @Override
                    public void accept(OverEvent overEvent) throws Exception {
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        // Index 0 is the left compound drawable. The cast requires the layout to put an animation
        // drawable there.
        anim = (AnimationDrawable) media.getCompoundDrawables()[0];
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before the base class tears down. The player is stopped (only
        // once prepared, the states where stop is allowed) and released after that.
        if (disposable != null) {
            disposable.dispose();
        }
        if (chargeDisposable != null) {
            chargeDisposable.dispose();
        }
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        super.onDestroy();
        if (mp != null) {
            if (voice == 1) {
                mp.stop();
            }
            mp.release();
        }
    }

    private void showState() {
        // Codes 0, 1, 3, 6 and 7 wire the operate button to the next step. Other listed codes only
        // show text and hide both buttons, and unknown codes hide the whole bottom bar.
        switch (state) {
            case "0":  //已派单，等待接单
                title_right.setVisibility(View.VISIBLE);
                title_right.setText("维修历史");
                txt_order_state.setText("已派单，等待接单");
                txt_order_operate.setText("确认接单");
                // throttleFirst passes the first click and drops any others within the next 2
                // seconds.
                RxView.clicks(txt_order_operate).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                showAcceptPop();
                            }
                        });
                break;
            case "1":   //已接单，等待预约
                title_right.setVisibility(View.VISIBLE);
                title_right.setText("维修历史");
                txt_order_state.setText("已接单，等待预约");
                txt_order_operate.setText("预约");
                RxView.clicks(txt_order_operate).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The booking popup sets state to "3" as soon as it opens.
                                showBespoke();
                            }
                        });
                break;
            case "2":
                // Codes 2, 4, 5 and 8 to 14 are end or hand-off states with no action left here.
                txt_order_state.setText("无法接单");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "3":  //已预约，等待出发
                title_right.setVisibility(View.VISIBLE);
                title_right.setText("维修历史");
                txt_order_state.setText("已预约，等待出发");
                txt_order_operate.setText("确认出发");
                RxView.clicks(txt_order_operate).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ShowDialog.showDialog("上传数据中...", OrderDetailActivity.this);
                                // Setting the target before the request means success shows the
                                // dialog for 6. On failure showError maps 6 back to 3.
                                state = "6";
                                mPresenter.confirmDepart("" + id);
                            }
                        });
                break;
            case "4":
                txt_order_state.setText("改约成功");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "5":
                txt_order_state.setText("撤单成功");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "6":   //已出发，等待到达
                title_right.setVisibility(View.VISIBLE);
                title_right.setText("维修历史");
                txt_order_state.setText("已出发，等待到达");
                txt_order_operate.setText("确认到达");
                RxView.clicks(txt_order_operate).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ShowDialog.showDialog("上传数据中...", OrderDetailActivity.this);
                                // Same pattern as departing: success reports 7, and failure maps 7
                                // back to 6.
                                state = "7";
                                mPresenter.confirmArrive("" + id);
                            }
                        });
                break;
            case "7":   //服务中
                title_right.setVisibility(View.VISIBLE);
                title_right.setText("维修历史");
                txt_order_state.setText("服务中");
                txt_order_operate.setText("确认服务");
                RxView.clicks(txt_order_operate).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The id goes as a String extra named "id", while the history
                                // screen below reads "orderId".
                                Intent intent = new Intent(OrderDetailActivity.this, OrderServiceActivity.class);
                                intent.putExtra("id", "" + id);
                                startActivity(intent);
                            }
                        });
                break;
            case "8":
                txt_order_state.setText("服务完成");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "9":
                txt_order_state.setText("服务未完成");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "10":
                txt_order_state.setText("服务升级");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "11":
                txt_order_state.setText("无法接单，重新派单");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "12":
                txt_order_state.setText("改约成功，重新派单");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "13":
                txt_order_state.setText("未完成，重新派单");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            case "14":
                txt_order_state.setText("回访后关单");
                txt_order_operate.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
            default:
                // A code outside the switch, such as one the server adds later, leaves no operate
                // or trim action.
                rel_bom.setVisibility(View.GONE);
                txt_trim.setVisibility(View.GONE);
                break;
        }
    }

    private void initClick() {
        // The history button only becomes visible in the active states 0, 1, 3, 6 and 7.
        RxView.clicks(title_right)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒钟内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (id == 0) {
                            CustomToast.showToast(OrderDetailActivity.this, "缺少订单id");
                        } else {
                            Intent intent = new Intent(OrderDetailActivity.this, HistoryActivity.class);
                            intent.putExtra("orderId", "" + id);
                            startActivity(intent);
                        }
                    }
                });
        RxView.clicks(rel_back)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒钟内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        RxView.clicks(txt_trim)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒钟内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(OrderDetailActivity.this, TrimCostActivity.class);
                        // Fees are read back from the displayed text, not from model, so values
                        // pushed by ChargeEvent are the ones sent to the trim screen.
                        String door = StringUtil.getNumbers(txt_detail_doorCharge.getText().toString());
                        String soft = StringUtil.getNumbers(txt_detail_softwareCharge.getText().toString());
                        String hard = StringUtil.getNumbers(txt_detail_hardwareCharge.getText().toString());
                        String other = StringUtil.getNumbers(txt_detail_other.getText().toString());
                        intent.putExtra("door", door);
                        intent.putExtra("soft", soft);
                        intent.putExtra("hard", hard);
                        intent.putExtra("other", other);
                        // The id is passed as a string, matching the other screens opened from
                        // here.
                        intent.putExtra("id", "" + id);
                        startActivity(intent);
                    }
                });

        RxView.clicks(txt_detail_address)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒钟内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // model is null until the detail loads; a tap before that finds no destination.
                        if (model == null || TextUtils.isEmpty(model.getPosition())) {
                            CustomToast.showToast(OrderDetailActivity.this, "缺失目的地");
                        } else {
                            MapUtil.startNavi(OrderDetailActivity.this, model.getPosition());
                        }
                    }
                });

        // After completion the player stays prepared and voice stays 1. The next tap goes to
        // start(), which replays from the beginning.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                anim.stop();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Returning false tells MediaPlayer the error is unhandled, so it then calls the
                // completion listener, which stops the animation.
                CustomToast.showToast(OrderDetailActivity.this, "音频出错了");
                return false;
            }
        });
        RxView.clicks(media)
                .throttleFirst(2, TimeUnit.SECONDS)//2秒钟内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // voice is 0 while a source is preparing, 1 once onPrepared has run, and 2
                        // after initMedia threw.
                        if (voice == 0) {
                            CustomToast.showToast(OrderDetailActivity.this, "音频准备中");
                        } else if (voice == 1) {
                            if (mp.isPlaying()) {
                                anim.stop();
                                // A tap while playing stops the animation and resets the player
                                // rather than pausing it. reset() clears the data source, so
                                // initMedia() must run again before the next start(). Until
                                // onPrepared fires, voice is 0 and further taps only show "音频准备中".
                                mp.reset();
                                initMedia();
                            } else {
                                // Resumes or restarts the prepared note and runs the speaker
                                // animation alongside it.
                                mp.start();
                                anim.start();
                            }
                        } else {
                            CustomToast.showToast(OrderDetailActivity.this, "音频获取失败");
                        }
                    }
                });

    }

    @Override
    public void showError(String msg) {
        // Rolls state back from the requested target to the state the order held before. For
        // example, asking to depart sets "6", so an error turns it into "3" and showState draws
        // "已预约，等待出发" again.
        ShowDialog.dismiss();
        CustomToast.showToast(this, msg);
        // An empty state means the order never loaded, so there is nothing to roll back and only
        // the toast shows.
        if (!TextUtils.isEmpty(state)) {
            // "1" and "2" are the accept or refuse requests, both made from state 0.
            if (state.equals("1") || state.equals("2")) {   //请求接单
                state = "0";     //实际状态为0
            } else if (state.equals("3") || state.equals("4") || state.equals("5")) {   //请求预约
                state = "1";
            } else if (state.equals("6")) {   //请求出发
                state = "3";
            } else if (state.equals("7")) {   //请求到达
                state = "6";
            }
            showState();
        }

    }

    @Override
    public void showInfoError(String msg) {
        // Same rollback as showError, but without a toast.
        ShowDialog.dismiss();

        if (state.equals("1") || state.equals("2")) {
            state = "0";
        } else if (state.equals("3") || state.equals("4") || state.equals("5")) {
            state = "1";
        } else if (state.equals("6")) {
            state = "3";
        } else if (state.equals("7")) {
            state = "6";
        }
        showState();
    }


    @Override
    public void showDetail(OrderDetail data) {
        // Kept for the address tap and for onSaveInstanceState.
        model = data.getData();
        setData(data.getData());
    }

    private void setData(OrderDetailBean bean) {
        // state must be set before showState, which switches on it.
        state = bean.getState();
        showState();
        txt_detail_door_time.setText(bean.getReserveDate());
        txt_detail_response.setText(bean.getResponseDate());
        txt_detail_time.setText(bean.getRepairTime());
        txt_detail_contact.setText(bean.getRepairName());
        txt_detail_phone.setText(bean.getRepairTelphone());
        txt_detail_address.setText(bean.getPosition());
        txt_detail_fault_name.setText(bean.getFaultEquipment());
        txt_detail_fault_sn.setText(bean.getSn());
        txt_detail_fault_seri.setText(bean.getSerialNumber());
        txt_detail_fault_describe.setText(bean.getFaultDescribe());
        txt_detail_reason_depart.setText(bean.getJudge());
        txt_detail_reason_judge.setText(bean.getFaultType());
        txt_detail_isCharge.setText(bean.getCharge());
        // The "¥  " prefix is display only; the trim button reads these rows back to get the plain
        // values.
        txt_detail_doorCharge.setText("¥  " + bean.getDoorCharge());
        txt_detail_softwareCharge.setText("¥  " + bean.getSoftwareCharge());
        txt_detail_hardwareCharge.setText("¥  " + bean.getHardwareCharge());
        txt_detail_other.setText("¥  " + bean.getOtherCharge());
        txt_detail_charge.setText("¥  " + bean.getSum());
        txt_detail_method.setText(bean.getPayMethod());
        txt_detail_company.setText(bean.getCompanyName());
        txt_detail_bill_no.setText(bean.getTaxNumber());
        txt_detail_bank.setText(bean.getOpenBank());
        txt_detail_bill_bank_no.setText(bean.getAccountNumber());
        txt_detail_custom_name.setText(bean.getCustomerName());
        txt_detail_custom_type.setText(bean.getType());
        txt_detail_custom_attri.setText(bean.getRepairAttribute());
        txt_detail_custom_contact.setText(bean.getContacts());
        txt_detail_custom_phone.setText(bean.getPhone());
        txt_detail_custom_tel.setText(bean.getTelphone());
        txt_detail_custom_addr.setText(bean.getAddress());

        // Three columns with 15 spacing; an empty or missing image list leaves the grid untouched.
        List<String> sList = bean.getFaultImage();
        if (sList != null && sList.size() > 0) {
            PicAdapter picAdapter = new PicAdapter(sList, this);
            gird_pic.setLayoutManager(new GridLayoutManager(this, 3));
            gird_pic.addItemDecoration(new GirdItemDecoration(15));
            gird_pic.setAdapter(picAdapter);
        }

        mediaUrl = bean.getFaultVoice();
        // No voice note hides the play button, so voice stays 0 and the player is never given a
        // source.
        if (TextUtils.isEmpty(mediaUrl)) {
            media.setVisibility(View.GONE);
        } else {
            initMedia();
        }
        // Closes the loading dialog from setup. On the restore path no dialog was opened, and this
        // call is made anyway.
        ShowDialog.dismiss();
    }

    //设置屏幕透明
    private void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.3 dims the whole window behind a popup; lightOn puts it back at 1.0.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    //恢复屏幕透明度
    private void lightOn() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * The id and the whole model are saved so setup can restore the page without a request.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("id", id);
        outState.putSerializable("model", model);
        super.onSaveInstanceState(outState);
    }

    private void showAcceptPop() {
        lightOff();

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_bom_accept, null);
        // The last argument makes the popup focusable, so the edit box can get the keyboard and a
        // touch outside closes the popup.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ImageView cancel = contentView.findViewById(R.id.img_cancel);
        TextView commit = contentView.findViewById(R.id.txt_commit);
        final TextView txt_accept = contentView.findViewById(R.id.txt_accept);
        final TextView txt_cant = contentView.findViewById(R.id.txt_cant);
        final ContainsEmojiEditText edt = contentView.findViewById(R.id.edt_content);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ShowDialog.showDialog("上传数据中...", OrderDetailActivity.this);
                // The reason box is shown only after choosing "cannot accept", so its visibility
                // records which option is selected.
                if (edt.getVisibility() == View.VISIBLE) {
                    // "2" means refused and "1" means accepted. Success reports that value, and an
                    // error maps both back to 0.
                    state = "2";
                    // The third argument is "1" for a refusal with the reason text and "0" for a
                    // plain accept.
                    mPresenter.confirmOrder("" + id, edt.getText().toString().trim(),"1");
                } else {
                    state = "1";
                    mPresenter.confirmOrder("" + id, "","0");
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        txt_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting accept highlights it, greys out the other option and hides the reason
                // box.
                txt_accept.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.main_color));
                txt_accept.setBackgroundResource(R.drawable.btn_blue);
                txt_cant.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.txt_black));
                txt_cant.setBackgroundResource(R.drawable.btn_gray);
                edt.setVisibility(View.GONE);
                edt.setAnimation(AnimationUtil.moveToViewBottom());
            }
        });
        txt_cant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_accept.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.txt_black));
                txt_accept.setBackgroundResource(R.drawable.btn_gray);
                txt_cant.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.main_color));
                txt_cant.setBackgroundResource(R.drawable.btn_blue);
                edt.setVisibility(View.VISIBLE);
                edt.setAnimation(AnimationUtil.moveToViewLocation());
            }
        });

        popupWindow.setTouchable(true);
        // Every way of closing the popup, whether cancel, commit or an outside touch, passes
        // through here, so the window brightness is always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // Returning false leaves each touch to the popup's normal handling.
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_bom);
        popupWindow.showAtLocation(rel_parent, Gravity.BOTTOM, 0, 0);
    }

    private void showBespoke() {
        lightOff();

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_bom_bespoke, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Opening with "3" makes confirm-booked the default choice even if nothing is tapped.
        state = "3";

        ImageView cancel = contentView.findViewById(R.id.img_cancel);
        TextView commit = contentView.findViewById(R.id.txt_commit);
        final TextView txt_success = contentView.findViewById(R.id.txt_success);
        final TextView txt_cancel = contentView.findViewById(R.id.txt_cancel);
        final TextView txt_change = contentView.findViewById(R.id.txt_change);
        final ContainsEmojiEditText edt = contentView.findViewById(R.id.edt_content);

        txt_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "3";
                txt_success.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.main_color));
                txt_success.setBackgroundResource(R.drawable.btn_blue);
                txt_cancel.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.txt_black));
                txt_cancel.setBackgroundResource(R.drawable.btn_gray);
                txt_change.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.txt_black));
                txt_change.setBackgroundResource(R.drawable.btn_gray);
                edt.setVisibility(View.GONE);
                edt.setAnimation(AnimationUtil.moveToViewBottom());
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出撤单原因的对话框
                popupWindow.dismiss();
                // Cancelling does not submit here. It closes this popup and moves to the reason
                // popup, where the request is sent.
                state = "5";
                showCancelPop();
            }
        });
        txt_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "4";
                txt_change.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.main_color));
                txt_change.setBackgroundResource(R.drawable.btn_blue);
                txt_success.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.txt_black));
                txt_success.setBackgroundResource(R.drawable.btn_gray);
                txt_cancel.setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.txt_black));
                txt_cancel.setBackgroundResource(R.drawable.btn_gray);
                // Only animate when the box is hidden, so repeated taps do not replay the
                // slide-in.
                if (edt.getVisibility() == View.GONE) {
                    edt.setVisibility(View.VISIBLE);
                    edt.setAnimation(AnimationUtil.moveToViewLocation());
                }
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Only "3" and "4" can reach this point, because choosing cancel already closed
                // this popup.
                if (state.equals("3")) {
                    ShowDialog.showDialog("上传数据中...", OrderDetailActivity.this);
                    // Type "0" confirms the booking with no reason; type "1" below asks to
                    // reschedule with a required reason.
                    mPresenter.confirmSub("" + id, "", "", "0");
                } else if (state.equals("4")) {
                    String content = edt.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CustomToast.showToast(OrderDetailActivity.this, "请填写原因");
                    } else {
                        ShowDialog.showDialog("上传数据中...", OrderDetailActivity.this);
                        mPresenter.confirmSub("" + id, "", content, "1");
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_bom);
        popupWindow.showAtLocation(rel_parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 申请撤单原因
     */
    private void showCancelPop() {
        lightOff();

        // With reasons available the user must pick one, so "-1" is set to block commit. If the
        // list is null or empty, reasonType keeps its earlier value, "0" at first.
        if (cancelList != null && cancelList.size() > 0) {
            reasonType = "-1";
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_bom_cancel, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ImageView cancel = contentView.findViewById(R.id.img_cancel);
        TextView commit = contentView.findViewById(R.id.txt_commit);
        RecyclerView list_sel = contentView.findViewById(R.id.list_sel);
        final ContainsEmojiEditText edt_content = contentView.findViewById(R.id.edt_content);
        // The adapter is built from cancelList as it is at this moment, so reasons that arrive
        // later do not appear in this popup.
        final PopSelAdapter adapter = new PopSelAdapter(this, cancelList, reasonType);
        list_sel.setLayoutManager(new GridLayoutManager(this, 3));
        // 8 dp is converted to pixels for this screen's density.
        list_sel.addItemDecoration(new SpaceItemDecoration(SystemUtil.dp2px(this, 8)));
        list_sel.setAdapter(adapter);
        adapter.setOnItemClickListener(new PopSelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the chosen reason's code, which replaces "-1" and unblocks commit.
                reasonType = cancelList.get(position).getReasonType();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = edt_content.getText().toString().trim();
                // Text is checked before the reason choice, so an empty box is reported first.
                if (TextUtils.isEmpty(content)) {
                    CustomToast.showToast(OrderDetailActivity.this, "请填写原因");
                } else if (reasonType.equals("-1")) {
                    CustomToast.showToast(OrderDetailActivity.this, "请选择撤单原因");
                } else {
                    popupWindow.dismiss();
                    ShowDialog.showDialog("上传数据中...", OrderDetailActivity.this);
                    // Type "2" marks a cancel request; success reports state 5, and an error maps
                    // it back to 1.
                    mPresenter.confirmSub("" + id, reasonType, content, "2");
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_bom);
        popupWindow.showAtLocation(rel_parent, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void showConfirm(ResponeBean bean) {
        ShowDialog.dismiss();
        // state holds the value set before the request, for example 1 after accepting. It must be
        // a numeric string or parseInt throws.
        DialogUtil.showAd(this, Integer.parseInt(state));
    }

    @Override
    public void showConfirmSub(ResponeBean bean) {
        ShowDialog.dismiss();
        DialogUtil.showAd(this, Integer.parseInt(state));
    }

    @Override
    public void showConfirmDepart(ResponeBean bean) {
        ShowDialog.dismiss();
        DialogUtil.showAd(this, Integer.parseInt(state));
    }

    @Override
    public void showConfirmArrive(ResponeBean bean) {
        ShowDialog.dismiss();
        DialogUtil.showAd(this, Integer.parseInt(state));
    }

    @Override
    public void getCancel(ListReason bean) {
        // Read later by showCancelPop; a response that arrives after that popup is open does not
        // change it.
        cancelList = bean.getData();
    }


    private void initMedia() {
        try {
            // Marks the player as not ready, so taps only show the preparing toast until
            // onPrepared runs.
            voice = 0;
            // The current token goes in as a query parameter on the note's address, so the request
            // carries the token itself.
            Uri uri = Uri.parse(mediaUrl + "?access_token=" + GlobalToken.getToken());
            mp.setDataSource(this, uri);
            mp.setOnPreparedListener(this);
            // Prepares in the background and calls onPrepared when done. setDataSource throws if
            // the player is not idle, which the catch below records as 2.
            mp.prepareAsync();
        } catch (Exception e) {
            // A failed setup marks the note as unavailable, and a tap then shows the failed toast.
            voice = 2;
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        int duration = mp.getDuration();
        // Duration is in milliseconds and integer division drops the rest, so 12500 shows as
        // "12s".
        media.setText("" + (duration / 1000) + "s");
        voice = 1;
    }

}
