/*
 * Lets the user adjust four charge parts of an order (door, software, hardware, other), keeps a
 * running total on screen, and submits the new amounts. initEventAndData reads the order id, fills
 * the edits and total from intent extras through getFirstSum, and only then attaches the watchers
 * in initWatch. The int fields door, soft, hard and other mirror each edit's last parsed value,
 * and every watcher rebuilds num from them. The confirm click shows a progress dialog and calls
 * the presenter. On success, showTrim posts a ChargeEvent through RxBus and finishes; both error
 * callbacks dismiss the dialog and show a toast.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.event.ChargeEvent;
import com.dralenia.itmanager.presenter.TrimPresenter;
import com.dralenia.itmanager.presenter.contract.TrimContract;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.utils.RxBus;
import com.dralenia.itmanager.utils.ShowDialog;
import com.dralenia.itmanager.utils.StringUtil;

import io.reactivex.functions.Consumer;

/**
 * Desc : 费用调整界面
 */
public class TrimCostActivity extends BaseActivity<TrimPresenter> implements TrimContract.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.edt_door)
    EditText edt_door;
    @BindView(R.id.edt_soft)
    EditText edt_soft;
    @BindView(R.id.edt_hard)
    EditText edt_hard;
    @BindView(R.id.edt_other)
    EditText edt_other;
    @BindView(R.id.txt_sure)
    TextView txt_sure;
    @BindView(R.id.txt_charge)
    TextView txt_charge;
    /**
     * Order id from the "id" extra; it is passed unchanged to the presenter.
     */
    String id;
    /**
     * Running total; while one field is being edited it holds the sum of the other three.
     */
    int num = 0;
    /**
     * Last parsed amount of each field; the watchers add these up, so each one must follow its
     * edit text.
     */
    int door = 0;
    int soft = 0;
    int hard = 0;
    int other = 0;
    @BindString(R.string.trim__cost)
    String txt_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_trim;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(txt_title);
        id = getIntent().getStringExtra("id");
        // Must run before initWatch. If the watchers were attached first, each setText would fire
        // them, and the watcher for other would set num to door + soft + hard just before the
        // final total is written, so the total would leave out other.
        getFirstSum();
        RxView.clicks(rel_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });//返回按钮
        initWatch();

        RxView.clicks(txt_sure).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog stays up until showTrim or one of the error callbacks dismisses it.
                ShowDialog.showDialog("正在上传中", TrimCostActivity.this);
                // Each amount is read from the current edit text through StringUtil.getIntSum. The
                // arguments follow trimCost's parameter order (door, hard, id, other, soft), not
                // the order of the fields.
                mPresenter.trimCost(
                        StringUtil.getIntSum(edt_door.getText().toString()),
                        StringUtil.getIntSum(edt_hard.getText().toString()),
                        id, StringUtil.getIntSum(edt_other.getText().toString()),
                        StringUtil.getIntSum(edt_soft.getText().toString()));
            }
        });
    }

    @Override
    public void showTrim(ResponeBean bean) {//更新费用，发送事件
        ShowDialog.dismiss();
        // The amounts are read again from the edit texts, and the total from txt_charge's text, so
        // the event carries what the screen shows when the request succeeds, in the order door,
        // soft, hard, other.
        RxBus.getInstance().post(new ChargeEvent(
                StringUtil.getIntSum(edt_door.getText().toString()),
                StringUtil.getIntSum(edt_soft.getText().toString()),
                StringUtil.getIntSum(edt_hard.getText().toString()),
                StringUtil.getIntSum(edt_other.getText().toString()),
                txt_charge.getText().toString()));
        // Closes only after the event has been posted.
        finish();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new TrimPresenter();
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

    /**
     * For each extra, a missing or empty value is shown as "0" and adds nothing to num. A value
     * that does not parse shows a toast, leaves its field at 0 and out of num, but its raw text
     * still goes into the edit. For example, door "50", soft empty, hard "30" and other "x" give
     * door 50 and hard 30, edits showing 50, 0, 30 and x, a total of 80, and one toast.
     */
    private void getFirstSum() {
        String sdoor = getIntent().getStringExtra("door");
        String ssoft = getIntent().getStringExtra("soft");
        String shard = getIntent().getStringExtra("hard");
        String sother = getIntent().getStringExtra("other");
        if (TextUtils.isEmpty(sdoor)) {
            sdoor = "0";
        } else {
            try {
                door = Integer.parseInt(sdoor);
                num += door;
            } catch (NumberFormatException e) {
                CustomToast.showToast(this,"数据类型转换出错了");
            }
        }

        if (TextUtils.isEmpty(ssoft)) {
            ssoft = "0";
        } else {
            try {
                soft = Integer.parseInt(ssoft);
                num += soft;
            } catch (NumberFormatException e) {
                CustomToast.showToast(this,"数据类型转换出错了");
            }

        }
        if (TextUtils.isEmpty(shard)) {
            shard = "0";
        } else {
            try {
                hard = Integer.parseInt(shard);
                num += hard;
            } catch (NumberFormatException e) {
                CustomToast.showToast(this,"数据类型转换出错了");
            }
        }
        if (TextUtils.isEmpty(sother)) {
            sother = "0";
        } else {
            try {
                other = Integer.parseInt(sother);
                num += other;
            } catch (NumberFormatException e) {
                CustomToast.showToast(this,"数据类型转换出错了");
            }

        }

        edt_door.setText(sdoor);
        edt_soft.setText(ssoft);
        edt_hard.setText(shard);
        edt_other.setText(sother);
        // The total is written once here; after this, only the watchers update it.
        txt_charge.setText(num + "");
    }


    /**
     * All four watchers follow one pattern. beforeTextChanged sets num to the stored sum of the
     * other three fields and shows it. onTextChanged adds the new text when it parses.
     * afterTextChanged stores the field's new value, or 0 when the field is empty. For example,
     * with door 50, soft 20, hard 30 and other 0, deleting a digit so that door reads "5" gives
     * num 50, then 55 shown, then door = 5.
     */
    private void initWatch() {
        edt_door.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // num is recomputed from the stored values on every edit, so whatever total was
                // shown before does not carry over.
                num = soft + hard + other;
                txt_charge.setText(num + "");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // value is the parsed text of the edited field. Empty or non-numeric text
                    // fails to parse, so the total shown stays at num, the sum of the other three
                    // fields.
                    int value = Integer.parseInt(charSequence.toString());
                    txt_charge.setText((num + value) + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty text counts as 0, so clearing a field drops it from the totals shown
                    // during later edits. Text that does not parse leaves door at its previous
                    // value.
                    if (TextUtils.isEmpty(editable.toString())) {
                        door = 0;
                    } else {
                        door = Integer.parseInt(editable.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        edt_soft.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The software field's watcher takes door, hard and other as the sum of the
                // others.
                num = door + hard + other;
                txt_charge.setText(num + "");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    int value = Integer.parseInt(charSequence.toString());
                    txt_charge.setText((num + value) + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Same storage rule as door: empty gives 0, and unparsable text keeps the old
                    // value.
                    if (TextUtils.isEmpty(editable.toString())) {
                        soft = 0;
                    } else {
                        soft = Integer.parseInt(editable.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        edt_hard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The hardware field's watcher sums door, soft and other.
                num = door + soft + other;
                txt_charge.setText(num + "");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    int value = Integer.parseInt(charSequence.toString());
                    txt_charge.setText((num + value) + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (TextUtils.isEmpty(editable.toString())) {
                        hard = 0;
                    } else {
                        hard = Integer.parseInt(editable.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        edt_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The other field's watcher sums door, soft and hard.
                num = door + soft + hard;
                txt_charge.setText(num + "");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    int value = Integer.parseInt(charSequence.toString());
                    txt_charge.setText((num + value) + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (TextUtils.isEmpty(editable.toString())) {
                        other = 0;
                    } else {
                        // Stored here so that the other three watchers include this value on their
                        // next edit.
                        other = Integer.parseInt(editable.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
