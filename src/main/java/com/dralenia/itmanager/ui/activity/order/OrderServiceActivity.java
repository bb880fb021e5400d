/*
 * Runs the service-confirmation screen for one work order, whose id arrives in the launching
 * intent. On start it asks the presenter for the order's charges and the list of suspend reasons,
 * then fills the labels from the showInfo and getReason callbacks. The user picks one of four
 * fixed schemes in a bottom popup, and that choice decides which inputs are visible and what the
 * commit button sends. Two schemes also upload the picked photos, which are managed through the
 * ImagePicker screens and kept in selImageList. Charge labels are refreshed from ChargeEvent posts
 * on the RxBus until the screen is destroyed.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.api.FileUploadManager;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.ChargeBean;
import com.dralenia.itmanager.bean.ListReason;
import com.dralenia.itmanager.bean.ReasonBean;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.bean.ServiceBean;
import com.dralenia.itmanager.event.ChargeEvent;
import com.dralenia.itmanager.event.OverEvent;
import com.dralenia.itmanager.presenter.OrderServicePresenter;
import com.dralenia.itmanager.presenter.contract.OrderServiceContract;
import com.dralenia.itmanager.ui.adapter.ImagePickerAdapter;
import com.dralenia.itmanager.ui.adapter.PopSelAdapter;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.utils.GlideImageLoader;
import com.dralenia.itmanager.utils.RxBus;
import com.dralenia.itmanager.utils.SelectDialog;
import com.dralenia.itmanager.utils.ShowDialog;
import com.dralenia.itmanager.utils.StringUtil;
import com.dralenia.itmanager.utils.SystemUtil;
import com.dralenia.itmanager.widget.ContainsEmojiEditText;
import com.dralenia.itmanager.widget.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, receiving showInfo, getReason, showResult and the two error
 * callbacks, and as the click listener of the photo grid adapter.
 */
public class OrderServiceActivity extends BaseActivity<OrderServicePresenter> implements OrderServiceContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.txt_trim)
    TextView txt_trim;
    @BindView(R.id.rel_sel)
    RelativeLayout rel_sel;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.rel_reason)
    RelativeLayout rel_reason;
    @BindView(R.id.txt_sel)
    TextView txt_sel;
    @BindView(R.id.txt_reason)
    TextView txt_reason;
    @BindView(R.id.edt_content)
    ContainsEmojiEditText edt_content;
    @BindView(R.id.txt_commit)
    TextView txt_commit;
    @BindView(R.id.txt_upload)
    TextView txt_upload;
    /**
     * Position the photo adapter reports for its add tile; onItemClick treats it as a request to
     * add photos, and any other position as a photo to preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for both the camera and the album launch, so onActivityResult handles their
     * results the same way.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview screen, whose result replaces the whole selection rather than
     * adding to it.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;


    private List<ReasonBean> reaList;//挂起原因列表

    /**
     * Filled by getReason with the first reason's type and by the reason popup on commit; the
     * commit button sends it only for scheme 2, and sends an empty string otherwise.
     */
    private String reasonType = "";
    private String reasonName = "";
    /**
     * Also the row the reason popup highlights when it opens, so the last committed reason stays
     * marked.
     */
    private int reasonIndex = 0;//默认
    /**
     * Stays -1 until the scheme popup commits; after that it holds 0 to 3, an index into selList,
     * and the commit switch branches on it.
     */
    private int scheme = -1;//服务方式
    private String schemeStr = "";
    private List<ReasonBean> selList = new ArrayList<>();//服务方式列表

    private ImagePickerAdapter adapter;
    /**
     * Upper bound for the photo grid and the picker; each picker launch is allowed only the slots
     * still free below this number.
     */
    private int maxImgCount = 8;

    /**
     * The same list object is handed to the photo adapter in initWidget, and onActivityResult
     * edits it in place before calling setImages.
     */
    private ArrayList<ImageItem> selImageList;

    @BindView(R.id.list_img)
    RecyclerView list_img;

    /**
     * Holds the last list returned by the picker or preview screen; it is only read inside
     * onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_service;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText("服务确认");
        initWidget();
        addSet();
        addSel();
        id = getIntent().getStringExtra("id");

        // getInfo answers through showInfo or showInfoError, and getListReason through getReason.
        mPresenter.getInfo(id);
        mPresenter.getListReason();

        // The loading dialog is closed by showInfo, showError or showInfoError; getReason does not
        // close it.
        ShowDialog.showDialog("正在获取中...", this);
        initClick();

        // The subscription is stored in disposable so onDestroy can end it; the error consumer is
        // empty, so a stream error ends the subscription without any message to the user.
        disposable = RxBus.getInstance().toObservable(ChargeEvent.class)
                .subscribe(new Consumer<ChargeEvent>() {
                    @Override
                    public void accept(ChargeEvent chargeEvent) throws Exception {
                        // Uses the same "¥  " prefix as showInfo, so the trim button reads back
                        // every label through StringUtil.getNumbers in one format.
                        txt_detail_doorCharge.setText("¥  " + chargeEvent.door);
                        txt_detail_softwareCharge.setText("¥  " + chargeEvent.soft);
                        txt_detail_hardwareCharge.setText("¥  " + chargeEvent.hard);
                        txt_detail_other.setText("¥  " + chargeEvent.other);
                        txt_detail_charge.setText("¥  " + chargeEvent.num);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * The position of each entry equals its reasonType string, 0 to 3, and equals the scheme code
     * the commit switch tests, so the order of these additions must stay fixed.
     */
    private void addSel() {
        ReasonBean soft = new ReasonBean();
        soft.setReasonName("软件调试");
        soft.setReasonType("0");
        selList.add(soft);

        ReasonBean hard = new ReasonBean();
        hard.setReasonName("硬件更换");
        hard.setReasonType("1");
        selList.add(hard);

        ReasonBean no = new ReasonBean();
        no.setReasonName("未完成");
        no.setReasonType("2");
        selList.add(no);

        ReasonBean up = new ReasonBean();
        up.setReasonName("服务升级");
        up.setReasonType("3");
        selList.add(up);
    }

    /**
     * ImagePicker is a shared singleton, so these settings hold for every later picker launch;
     * onItemClick later overwrites the select limit with the remaining free slots.
     */
    private void addSet() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    Disposable disposable;

    @Override
    protected void onDestroy() {
        // The field stays null if initEventAndData never reached the subscription, hence the null
        // check.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Wires the buttons with RxView; only the trim and reason buttons are throttled.
     */
    private void initClick() {
        RxView.clicks(rel_sel)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showSelPop();
                    }
                });
        RxView.clicks(txt_commit)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Trimming first means a remark of only spaces counts as empty and is
                        // refused.
                        String remark = edt_content.getText().toString().trim();
                        // Each branch checks its own required inputs and shows a toast instead of
                        // submitting when one is missing.
                        switch (scheme) {
                            case -1:
                                CustomToast.showToast(OrderServiceActivity.this, "请选择解决方案");
                                break;
                            case 0:
                                if (TextUtils.isEmpty(remark)) {
                                    CustomToast.showToast(OrderServiceActivity.this, "请填写说明");
                                } else {
                                    // Arguments are the order id, the reason type (empty for this
                                    // scheme), the remark and the scheme code as text, for example
                                    // "0".
                                    mPresenter.serveSubmit(id, "", remark, scheme + "");
                                    //上传图片
                                    final ArrayList<String> paths = new ArrayList<>();
                                    // selImageList is created in initWidget and never set to null,
                                    // so with no photos picked this loop yields an empty path
                                    // list.
                                    for (ImageItem imageItem : selImageList) {
                                        paths.add(imageItem.path);
                                    }
                                    // The upload starts right after the submit request is issued,
                                    // without waiting for its result.
                                    FileUploadManager.uploadMany(paths, id);
                                }
                                break;
                            case 1:
                                if (TextUtils.isEmpty(remark)) {
                                    CustomToast.showToast(OrderServiceActivity.this, "请填写说明");
                                } else {
                                    mPresenter.serveSubmit(id, "", remark, scheme + "");
                                    //上传图片
                                    final ArrayList<String> paths = new ArrayList<>();
                                    for (ImageItem imageItem : selImageList) {
                                        paths.add(imageItem.path);
                                    }
                                    FileUploadManager.uploadMany(paths, id);
                                }
                                break;
                            case 2:
                                String reason = txt_reason.getText().toString();
                                // A label still holding text containing "选择" is treated as the
                                // unselected prompt, so only a reason set by getReason or the
                                // popup passes.
                                if (!TextUtils.isEmpty(reason) && !reason.contains("选择")) {
                                    if (TextUtils.isEmpty(remark)) {
                                        CustomToast.showToast(OrderServiceActivity.this, "请填写说明");
                                    } else {
                                        // This is the only branch that sends reasonType, and it
                                        // uploads no photos.
                                        mPresenter.serveSubmit(id, reasonType, remark, scheme + "");
                                    }
                                } else {
                                    CustomToast.showToast(OrderServiceActivity.this, "请选择未完成原因");
                                }
                                break;
                            case 3:
                                if (TextUtils.isEmpty(remark)) {
                                    CustomToast.showToast(OrderServiceActivity.this, "请填写说明");
                                } else {
                                    // Like scheme 2, this scheme submits without uploading photos.
                                    mPresenter.serveSubmit(id, "", remark, scheme + "");
                                }
                                break;
                        }
                    }
                });

        RxView.clicks(rel_back)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        // throttleFirst acts on the first tap and ignores further taps for two seconds, so one
        // quick double tap opens a single trim screen.
        RxView.clicks(txt_trim)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(OrderServiceActivity.this, TrimCostActivity.class);
                        // The amounts come from the labels rather than from the ServiceBean, so
                        // any values a ChargeEvent has applied are the ones handed on.
                        String door = StringUtil.getNumbers(txt_detail_doorCharge.getText().toString());
                        String soft = StringUtil.getNumbers(txt_detail_softwareCharge.getText().toString());
                        String hard = StringUtil.getNumbers(txt_detail_hardwareCharge.getText().toString());
                        String other = StringUtil.getNumbers(txt_detail_other.getText().toString());
                        intent.putExtra("door", door);
                        intent.putExtra("soft", soft);
                        intent.putExtra("hard", hard);
                        intent.putExtra("other", other);
                        intent.putExtra("id", id + "");
                        startActivity(intent);
                    }
                });
        // Opening this before getReason has delivered data shows an empty list.
        RxView.clicks(rel_reason)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showReasonPop();
                    }
                });
    }

    /**
     * Shows the four schemes in a three-column grid; the choice takes effect only on commit.
     */
    private void showSelPop() {
        lightOff();

        View contentView  = LayoutInflater.from(mContext).inflate(R.layout.pop_bom_solve, null);
        // The final true makes the popup focusable, so it takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView cancel = contentView.findViewById(R.id.img_cancel);
        TextView commit = contentView.findViewById(R.id.txt_commit);
        RecyclerView list_sel = contentView.findViewById(R.id.list_sel);

        // The current scheme is passed as the row to show as selected when the popup opens.
        PopSelAdapter adapter = new PopSelAdapter(this, selList, scheme);
        list_sel.setLayoutManager(new GridLayoutManager(this, 3));
        list_sel.addItemDecoration(new SpaceItemDecoration(SystemUtil.dp2px(this, 8)));

        // Turning off change animations stops rows from cross-fading when the adapter redraws a
        // selected row.
        RecyclerView.ItemAnimator itemAnimator = list_sel.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        list_sel.setAdapter(adapter);
        // The tapped row is kept here until commit, so cancel or an outside tap leaves the scheme
        // the form shows.
        final int[] picked = {-1};
        adapter.setOnItemClickListener(new PopSelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                picked[0] = position;
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a row tapped, the scheme and its label text are taken from selList at that
                // index.
                if (picked[0] != -1) {
                    scheme = picked[0];
                    schemeStr = selList.get(scheme).getReasonName();
                }
                // Example: on the first open the user taps commit without picking a row, so scheme
                // is still -1; the first case sets it to 0 and uses the first entry's name as the
                // label.
                switch (scheme) {
                    case -1:
                        // Leaves rel_reason as the layout set it, while showing the remark and
                        // photo inputs used by scheme 0.
                        scheme = 0;
                        edt_content.setVisibility(View.VISIBLE);
                        txt_upload.setVisibility(View.VISIBLE);
                        list_img.setVisibility(View.VISIBLE);
                        schemeStr = selList.get(0).getReasonName();
                        break;
                    case 0:
                    case 1:
                        rel_reason.setVisibility(View.GONE);
                        edt_content.setVisibility(View.VISIBLE);
                        txt_upload.setVisibility(View.VISIBLE);
                        list_img.setVisibility(View.VISIBLE);
                        break;
                    // Only this scheme shows the reason row, and it hides the photo inputs because
                    // the commit branch for it uploads none.
                    case 2:
                        rel_reason.setVisibility(View.VISIBLE);
                        edt_content.setVisibility(View.VISIBLE);
                        txt_upload.setVisibility(View.GONE);
                        list_img.setVisibility(View.GONE);
                        break;
                    case 3:
                        rel_reason.setVisibility(View.GONE);
                        edt_content.setVisibility(View.VISIBLE);
                        txt_upload.setVisibility(View.GONE);
                        list_img.setVisibility(View.GONE);
                        break;
                }
                // Runs after the switch so the default chosen for -1 is also shown.
                txt_sel.setText(schemeStr);
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        // Commit, cancel and any other dismissal all end here, so the window dimmed by lightOff is
        // always brightened again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
            }
        });
        // Returning false consumes nothing, so touches pass on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_bom);
        // Anchored to the scroll view at the bottom of the screen, in the pop_bom animation style.
        popupWindow.showAtLocation(scroll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same layout and wiring as showSelPop, but over the reason list from the server.
     */
    private void showReasonPop() {
        lightOff();
        View contentView  = LayoutInflater.from(mContext).inflate(R.layout.pop_bom_no_solve, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView cancel = contentView.findViewById(R.id.img_cancel);
        TextView commit = contentView.findViewById(R.id.txt_commit);
        RecyclerView list_sel = contentView.findViewById(R.id.list_sel);
        // reaList stays null until getReason runs. Opening this popup earlier hands the adapter
        // null, which shows no rows.
        PopSelAdapter adapter = new PopSelAdapter(this, reaList, reasonIndex);
        list_sel.setLayoutManager(new GridLayoutManager(this, 3));
        list_sel.addItemDecoration(new SpaceItemDecoration(SystemUtil.dp2px(this, 8)));
        RecyclerView.ItemAnimator itemAnimator = list_sel.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        list_sel.setAdapter(adapter);
        // The tapped row is kept here until commit, so cancel or an outside tap leaves the reason
        // the form shows and sends.
        final int[] picked = {-1};
        adapter.setOnItemClickListener(new PopSelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                picked[0] = position;
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row tapped, the label keeps the default from getReason, or its prompt.
                if (picked[0] != -1) {
                    reasonIndex = picked[0];
                    // Type and name come from the same row, so the label and the value sent for
                    // scheme 2 stay in step.
                    reasonType = reaList.get(reasonIndex).getReasonType();
                    reasonName = reaList.get(reasonIndex).getReasonName();
                    txt_reason.setText(reasonName);
                }
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_bom);
        popupWindow.showAtLocation(scroll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Set from the launching intent's "id" extra; used for the info request, submission, photo
     * upload and the trim screen.
     */
    String id;
    @Override
    public void showResult(ResponeBean bean) {
        RxBus.getInstance().post(new OverEvent(""));
        ShowDialog.dismiss();
        startActivity(new Intent(this, ResultActivity.class));
        finish();
    }

    @Override
    public void showError(String msg) {
        ShowDialog.dismiss();
        CustomToast.showToast(this, msg);
    }

    @Override
    public void showInfoError(String msg) {
        ShowDialog.dismiss();
        CustomToast.showToast(this, msg);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderServicePresenter();
    }

    @Override
    public void showInfo(ServiceBean bean) {
        ShowDialog.dismiss();
        ChargeBean data = bean.getData();
        txt_detail_doorCharge.setText("¥  " + data.getDoorCharge());
        txt_detail_softwareCharge.setText("¥  " + data.getSoftwareCharge());
        txt_detail_hardwareCharge.setText("¥  " + data.getHardwareCharge());
        txt_detail_other.setText("¥  " + data.getOtherCharge());
        txt_detail_charge.setText("¥  " + data.getSum());
        txt_detail_method.setText(data.getPayMethod());
    }

    @Override
    public void getReason(ListReason bean) {
        reaList = bean.getData();
        // The first reason is preselected whenever there is at least one.
        if (reaList != null && reaList.size() > 0) {
            reasonIndex = 0;
            reasonType = reaList.get(0).getReasonType();
            reasonName = reaList.get(0).getReasonName();
            txt_reason.setText(reasonName);
        }
    }

    /**
     * Dims the whole activity window to 30% opacity while a popup is open.
     */
    private void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity; both popups call it from their dismiss listener.
     */
    private void lightOn() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Four-column photo grid sized by maxImgCount; the adapter and this activity share the
     * selImageList object.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        list_img.setLayoutManager(new GridLayoutManager(this, 4));
        list_img.setHasFixedSize(true);
        list_img.setAdapter(adapter);
    }
    /**
     * Skips show() when the activity is finishing, but still returns the dialog.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                // Example: with 3 photos already chosen the picker may add at most
                                // 8 - 3 = 5 more.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(OrderServiceActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(OrderServiceActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview receives the adapter's full list and the tapped index, and returns
                // the list after any deletions.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker screens report through their own result codes, so results with other codes
        // are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // For each returned item, at most one equal item already selected is removed.
                    // Example: selected [A, B], picker returns [B, C]: B is removed, giving [A],
                    // then addAll gives [A, B, C], so a re-picked photo ends up once, at the end.
                    for (ImageItem newItem : images) {
                        if (selImageList!=null) {
                            for (ImageItem selItem : selImageList) {
                                if (newItem.equals(selItem)) {
                                    selImageList.remove(selItem);
                                    break;
                                }
                            }

                        }
                    }
                    selImageList.addAll(images);
                    // setImages is called with the same list object so the grid redraws with the
                    // merged selection.
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview sends back the whole remaining list, so it replaces the selection
                // instead of being merged.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Clearing and refilling keeps the list object shared with the adapter rather
                    // than swapping in a new one.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }

        }
    }
}
