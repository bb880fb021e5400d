/*
 * Shows the account screen: the cached display name and avatar, a link to the profile screen, and
 * a flow for changing the avatar. Tapping the avatar row opens a two-option dialog that launches
 * the image picker. onActivityResult then shows the chosen image, caches its path under "face" and
 * hands the path list to FileUploadManager; the upload outcome arrives later as an UploadEvent on
 * RxBus. Meanwhile the presenter fetches the profile by phone, and showData swaps in the server's
 * first image when it differs from the cached one.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.api.FileUploadManager;
import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.app.GlideApp;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.InfoBean;
import com.dralenia.itmanager.bean.PersonBean;
import com.dralenia.itmanager.event.UploadEvent;
import com.dralenia.itmanager.presenter.InfoPresenter;
import com.dralenia.itmanager.presenter.contract.InfoContract;
import com.dralenia.itmanager.utils.GlideImageLoader;
import com.dralenia.itmanager.utils.RxBus;
import com.dralenia.itmanager.utils.SelectDialog;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.widget.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity<InfoPresenter> implements InfoContract.View {
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rel_face)
    RelativeLayout rel_face;
    @BindView(R.id.img_face)
    CircleImageView img_face;
    @BindView(R.id.rel_person)
    RelativeLayout rel_person;
    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindString(R.string.person_account)
    String person_account;

    /**
     * Both values are read from SharedPreferences in initEventAndData. phone is the key for the
     * profile request.
     */
    String name;
    String phone;
    Disposable disposable;
    /**
     * Holds the engineer image URLs from the last profile response. It is kept in a field because
     * the Glide listener reads imgs.get(0) after showData has returned.
     */
    List<String> imgs;

    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private int maxImgCount = 1;//允许选择图片最大数
    /**
     * Request codes passed to startActivityForResult and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    @Override
    protected int getLayout() {

        return R.layout.activity_account;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(person_account);
        name = (String) SharedPreferencesHelper.get(this, "name", "");
        phone = (String) SharedPreferencesHelper.get(this, "phone", "");
        txt_name.setText(name);
        mPresenter.getInfo(phone);
        addSet();

        String face = (String) SharedPreferencesHelper.get(this, "face", "");
        if (face.startsWith("http")) {
            face = face + "?access_token=" + GlobalToken.getToken();
        }
        GlideApp.with(this)
                .load(face)
                .error(R.mipmap.icon_face)
                .placeholder(R.mipmap.icon_face)
                .into(img_face);

        RxView.clicks(rel_back)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        RxView.clicks(rel_person)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(new Intent(AccountActivity.this, InfoActivity.class));
                    }
                });

        RxView.clicks(rel_face)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        selImageList.clear(); // each pick replaces the avatar selection
                        List<String> options = new ArrayList<>();
                        options.add("拍照");
                        options.add("相册");
                        showDialog(new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Because the selection was just cleared, the limit computed in
                                // each branch is maxImgCount - 0 = 1, so only one image can be
                                // chosen. Position 0 opens the camera directly and position 1
                                // opens the album grid. Both return to onActivityResult under
                                // REQUEST_CODE_SELECT.
                                switch (position) {
                                    case 0: // 直接调起相机
                                        //打开选择,本次允许选择的数量
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                        Intent cameraIntent = new Intent(AccountActivity.this, ImageGridActivity.class);
                                        cameraIntent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                        startActivityForResult(cameraIntent, REQUEST_CODE_SELECT);
                                        break;
                                    case 1:
                                        //打开选择,本次允许选择的数量
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                        Intent albumIntent = new Intent(AccountActivity.this, ImageGridActivity.class);
                                        startActivityForResult(albumIntent, REQUEST_CODE_SELECT);
                                        break;
                                }
                            }
                        }, options);
                    }
                });
        // Upload results are delivered over RxBus rather than returned from headUpload. A success
        // code of "0" shows the success toast; any other code, or an error on the stream, shows
        // the failure toast. The subscription is kept in a field so onDestroy can dispose it.
        disposable = RxBus.getInstance().toObservable(UploadEvent.class)
                .subscribe(new Consumer<UploadEvent>() {
                    @Override
                    public void accept(UploadEvent uploadEvent) throws Exception {
                        if (uploadEvent.getSuccess().equals("0")) {
                            Toast.makeText(AccountActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AccountActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(AccountActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops RxBus from delivering UploadEvents to this
        // destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showData(PersonBean bean) {
        InfoBean info = bean.getData();
        imgs = info.getEngineerImage();
        // A null or empty image list keeps the avatar that was loaded from the cache.
        if (imgs != null && imgs.size() > 0) {
            String cachedFace = (String) SharedPreferencesHelper.get(this, "face", "");
            // The avatar is reloaded only when the server's first image differs from the cached
            // "face" value, so the same picture is not fetched again on every visit.
            if (!cachedFace.equals(imgs.get(0)))
                GlideApp.with(this)
                        .load(imgs.get(0))
                        .error(R.mipmap.icon_face)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            // The new URL is cached only once Glide has loaded it, so a failed
                            // load leaves the old cached face in place. Returning false from both
                            // callbacks lets Glide still apply the drawable, or the error image,
                            // to img_face.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                SharedPreferencesHelper.put(AccountActivity.this, "face", imgs.get(0));
                                return false;
                            }
                        })
                        .into(img_face);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new InfoPresenter();
    }

    /**
     * Configures the shared ImagePicker instance. It runs from initEventAndData, so the picker
     * launched later uses these settings. With maxImgCount at 1 the picker stays single-select,
     * which the crop setting needs.
     */
    private void addSet() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * The dialog is shown only while the activity is not finishing, because a window cannot be
     * shown reliably on a finishing activity. The dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Holds the last image list returned by the picker; it is reassigned on each matching result.
     */
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are told apart by result code. RESULT_CODE_ITEMS carries a new selection
        // for REQUEST_CODE_SELECT, and RESULT_CODE_BACK carries the preview list for
        // REQUEST_CODE_PREVIEW. Any other result code changes nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Each picked image already in selImageList is removed once before addAll, so
                    // it is not listed twice. The break ends the inner loop right after remove, so
                    // the for-each iterator is not used again on the modified list.
                    for (ImageItem image : images) {
                        if (selImageList != null) {
                            for (ImageItem item : selImageList) {
                                if (image.equals(item)) {
                                    selImageList.remove(item);
                                    break;
                                }
                            }
                        }
                    }
                    selImageList.addAll(images);
                    // The first picked image is shown and cached as "face" at once, before the
                    // upload finishes. initEventAndData will therefore load it as a local path
                    // next time.
                    Glide.with(this).load(images.get(0).path).into(img_face);
                    SharedPreferencesHelper.put(this, "face", images.get(0).path);
                    ArrayList<String> paths = new ArrayList<>();
                    for (ImageItem info : selImageList) {
                        paths.add(info.path);
                    }
                    // Only the newest pick is uploaded; the outcome comes back as an UploadEvent.
                    FileUploadManager.headUpload(paths);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // A preview result replaces the whole selection instead of merging into it.
                    selImageList.clear();
                    selImageList.addAll(images);
                    Glide.with(this).load(images.get(0).path).into(img_face);
                    SharedPreferencesHelper.put(this, "face", images.get(0).path);
                    ArrayList<String> paths = new ArrayList<>();
                    for (ImageItem info : selImageList) {
                        paths.add(info.path);
                    }
                    FileUploadManager.headUpload(paths);
                }
            }
        }
    }
}
