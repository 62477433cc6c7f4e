/*
 * Shows the signed-in user's profile in an editable form, saves edits back to the server, and
 * replaces the avatar through gallery or camera, a crop screen and an upload. initView sends an
 * encoded "P_getPersInfo" request through the presenter, and getPersonalInformationDataSuccess
 * fills the form and caches the avatar URL in SharedPreferences. The save button checks the
 * fields, posts "P_updatePersInfo" and keeps its loading animation running until the presenter's
 * success or fail callback. The avatar path runs showDialog, then a permission check, gotoPhoto or
 * gotoCamera, onActivityResult, gotoClipActivity, onActivityResult again with the crop result, and
 * finally upLoadImg. imgUrl, editor, tempFile, cityCode and sexStr are shared across these steps,
 * and finishActivity writes the form values back to preferences.
 */
package com.tormevik.wash.pub.view.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dx.dxloadingbutton.libbtn.LoadingButton;
import com.dx.dxloadingbutton.libbtn.LoadingFinishInterface;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.PersonalInformationGetBean;
import com.tormevik.wash.pub.bean.PersonalInformationPostBean;
import com.tormevik.wash.pub.bean.UserImgBean;
import com.tormevik.wash.pub.h5.HMCommon;
import com.tormevik.wash.pub.h5.pop.CommonPopupWindow;
import com.tormevik.wash.pub.presenter.PersonalInformationPersenter;
import com.tormevik.wash.pub.presenterImpl.PersonalInformationPersenterImpl;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.tormevik.wash.pub.view.Iview.PersonalInformationView;
import com.tormevik.wash.pub.widget.CaramerDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the presenter's view: the presenter reports load and save results through the
 * PersonalInformationView callbacks below.
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener,PersonalInformationView,LoadingFinishInterface {
    private ImageView imgBack;
    private Map<String, String> mapUser;
    private JSONObject jsonUser;
    private PersonalInformationPersenter persenter;
    private LoadingButton btnOk;
    private CommonPopupWindow selectCityPopupWindow;
    /**
     * selectCity is the city text shown to the user, and cityCode is the value posted as "city".
     * cityCode is set either by the profile load or by the city popup, and stays null until one of
     * them runs.
     */
    private String selectCity,cityCode;
    private RelativeLayout relativeAddress,relativeSexMan,relativeSexWoman,userUpHeadImg;
    private ImageView sexMan,sexWoman;
    /**
     * Holds "1" or "2" and is posted as "sex". The default "1" matches the initial checkbox images
     * set in initView.
     */
    private String sexStr = "1";
    private TextView tjCode;
    /** 请求相机 */
    private static final int REQUEST_CAPTURE = 100;
    /** 请求相册 */
    private static final int REQUEST_PICK = 101;
    /** 请求截图 */
    private static final int REQUEST_CROP_PHOTO = 102;
    /** 拍照**/
    private static final int PHOTO_CARMERA  = 1;
    /** 从相册选择**/
    private static final int PHOTO_PICK  = 2;
    /** 裁剪**/
    private static final int PHOTO_CUT =  3;
    private  final int PHOTO_CARMERACODE = 0x101;
    private  final int PHOTO_PICKRACODE = 0x102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    /**
     * Camera output target. gotoCamera replaces it with a new timestamped file before each
     * capture, and the REQUEST_CAPTURE result reads it back, so it must not change while the
     * camera is open.
     */
    private File tempFile = null;
    private ImageView userImage,img;
    private JSONObject jsonUserImg;

    private EditText editUserName,editUserNick,editUserTelPhone,editUserDetailAddress;

    private Map<String, Object> mapUserImg;
    private int image_max_filesize = 1024;
    public Gson gson = new Gson();
    /**
     * Editor for StrUtils.spUserToken, created in onCreate. The profile load, the avatar upload
     * and finishActivity all write through it.
     */
    private SharedPreferences.Editor editor;
    private TextView textTitleName,editUserAddress;
    /**
     * Avatar URL that is written back to preferences. It is seeded from the cached value and then
     * overwritten by the profile load or a successful upload.
     */
    private String imgUrl="";
    private static String[] PERMISSIONS_CARAMS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_information_activity);
        setTextTitleName("个人信息");
        // The shared preferences must be assigned before editor is derived from them. Every later
        // write depends on editor, including the asynchronous callbacks.
        StrUtils.spUserToken = getSharedPreferences(StrUtils.USERTOKENID, Context.MODE_PRIVATE);
        editor = StrUtils.spUserToken.edit();
        // Seeding from the cache means finishActivity still writes a sensible avatar value if the
        // profile request fails.
        imgUrl = getUserAVATAR();
        // The presenter must exist before initView, because initView sends the profile request
        // through it.
        persenter = new PersonalInformationPersenterImpl(this);
        initView();
    }

    @Override
    protected void initView() {
        selectCityPopupWindow = new CommonPopupWindow(PersonalInformationActivity.this,HMCommon.SelectedCityArea);
        relativeAddress = (RelativeLayout) findViewById(R.id.relativeAddress);
        relativeAddress.setOnClickListener(this);
        tjCode = (TextView)findViewById(R.id.tjCode);
        sexMan = (ImageView)findViewById(R.id.sexMan);
        sexWoman = (ImageView)findViewById(R.id.sexWoman);
        relativeSexMan = (RelativeLayout)findViewById(R.id.relativeSexMan);
        relativeSexWoman = (RelativeLayout)findViewById(R.id.relativeSexWoman);
        relativeSexMan.setOnClickListener(this);
        relativeSexWoman.setOnClickListener(this);
        userImage = (ImageView)findViewById(R.id.userImage);
        // Placeholder shown until Glide loads the real avatar in a callback.
        userImage.setBackgroundResource(R.mipmap.headmian);
        userUpHeadImg = (RelativeLayout)findViewById(R.id.userUpHeadImg);
        btnOk = (LoadingButton)findViewById(R.id.btnOk);
        editUserName = (EditText)findViewById(R.id.editUserName);
        editUserNick = (EditText)findViewById(R.id.editUserNick);
        editUserTelPhone = (EditText)findViewById(R.id.editUserTelPhone);
        // The phone number is displayed but cannot be edited, yet save still validates it and
        // posts it.
        editUserTelPhone.setEnabled(false);
        editUserAddress = (TextView) findViewById(R.id.editUserAddress);
        editUserAddress.setOnClickListener(this);
        editUserDetailAddress = (EditText) findViewById(R.id.editUserDetailAddress);
        btnOk.setOnClickListener(this);
        userUpHeadImg.setOnClickListener(this);
        setBtnBack();
        textTitleName = (TextView)findViewById(R.id.textTitleName);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        img = (ImageView) findViewById(R.id.img);
        // This initial checkbox state corresponds to sexStr = "1".
        sexWoman.setBackgroundResource(R.mipmap.checked_before);
        sexMan.setBackgroundResource(R.mipmap.checked_after);
        // Initial value only. gotoCamera always replaces it before a capture starts.
        tempFile = new File(Environment.getExternalStorageDirectory(),
                PubMethod.getPhotoFileName());
        // The request is built as a map, turned into a JSONObject, then into a string, then passed
        // to YbdBase64.encode. The reply arrives asynchronously in
        // getPersonalInformationDataSuccess or getPersonalInformationDataFail.
        mapUser = new HashMap<String, String>();
        mapUser.put("_task","P_getPersInfo");
        mapUser.put("login_id",getLOGIN_ID());
        jsonUser = new JSONObject(mapUser);
        persenter.getPersonalInformationData(YbdBase64.encode(jsonUser.toString()));
    }

    @Override
    protected void getJsonData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOk:
                // Checks run in order and stop at the first failure with a warning toast, so no
                // request is sent until every check passes.
                if(editUserNick.getText().toString().isEmpty()){
                    toastMessageWarn("请输入昵称");
                    return;
                }
                // Accepts lengths 2 through 6 inclusive. For example, "ab" (2) passes and
                // "abcdefg" (7) is rejected.
                if (editUserNick.getText().toString().length()>6 || editUserNick.getText().toString().length()<2){
                    toastMessageWarn("昵称最大长度在2-6个字符之间");
                    return;
                }
                if(editUserTelPhone.getText().toString().isEmpty()){
                    toastMessageWarn("请输入联系电话");
                    return;
                }



                if(!PubMethod.isMobileNO(editUserTelPhone.getText().toString())){
                    toastMessageWarn("联系电话格式不正确");
                    return;
                }
                if(!NetIsOK(PersonalInformationActivity.this)){
                    toastMessageWarn("当前网络不可用");
                    return;
                }
                // The update request is encoded the same way as the profile load. The posted city
                // is cityCode, not the displayed text.
                mapKey = new HashMap<String, String>();
                mapKey.put("_task","P_updatePersInfo");
                mapKey.put("name",editUserName.getText().toString().trim());
                mapKey.put("nick_name",editUserNick.getText().toString().trim());
                mapKey.put("sex",sexStr);
                mapKey.put("phone",editUserTelPhone.getText().toString().trim());
                mapKey.put("city",cityCode);
                mapKey.put("street_name",editUserDetailAddress.getText().toString().trim());
                mapKey.put("login_id",getLOGIN_ID());
                jsonObjectPost = new JSONObject(mapKey);
                persenter.postPersonalInformationData(YbdBase64.encode(jsonObjectPost.toString()));
                // The animation is ended by postPersonalInformationDataSuccess with
                // loadingSuccessful or by postPersonalInformationDataFail with loadingFailed.
                btnOk.startLoading();
                break;
            case R.id.userUpHeadImg:
                showDialog();
                break;
            // Each sex row swaps the two checkbox images and sets sexStr, keeping the picture and
            // the posted value in step.
            case R.id.relativeSexMan:
                sexWoman.setBackgroundResource(R.mipmap.checked_before);
                sexMan.setBackgroundResource(R.mipmap.checked_after);
                sexStr="1";
                break;
            case R.id.relativeSexWoman:
                sexStr="2";
                sexMan.setBackgroundResource(R.mipmap.checked_before);
                sexWoman.setBackgroundResource(R.mipmap.checked_after);
                break;
            case R.id.editUserAddress:
                selectCityPopupWindow.showAsBottom(R.id.parentLinearLayout);
                // The popup returns a JSON object with "code" and "value". If "value" is missing,
                // cityCode has already been updated while the label keeps its old text.
                selectCityPopupWindow.setOnBackListener(new CommonPopupWindow.CallCommonDataListetner() {
                    @Override
                    public void CallDataInfo(JSONObject jsonObject) {
                        try {
                            cityCode=  jsonObject.getString("code");
                            selectCity = jsonObject.getString("value");
                            editUserAddress.setText(selectCity);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void getPersonalInformationDataSuccess(PersonalInformationGetBean getBean) {
        // The form is filled only when the response carries a person info map; otherwise it keeps
        // its defaults.
        if(!(getBean.getOUTPUT().getPersonInfoMap()==null) && !(getBean.getOUTPUT().getPersonInfoMap().equals("{}"))){
            // Loads the avatar with headmian as the error image. The URL is also committed to
            // preferences straight away, so other screens reading the cache see it.
            Glide.with(PersonalInformationActivity.this).load(getBean.getOUTPUT().getPersonInfoMap().getAVATAR()).error(R.mipmap.headmian).into(userImage);
            imgUrl = getBean.getOUTPUT().getPersonInfoMap().getAVATAR();
            editor.putString(StrUtils.UserAVATAR ,imgUrl);
            editor.commit();
            // A null nickname is shown as empty, so saving without typing one hits the "enter
            // nickname" check.
            editUserNick.setText(getBean.getOUTPUT().getPersonInfoMap().getNICK_NAME() == null?"":getBean.getOUTPUT().getPersonInfoMap().getNICK_NAME());
            editUserName.setText(getBean.getOUTPUT().getPersonInfoMap().getNAME());
            // The referral code line is updated only when IIUV is present; otherwise it keeps its
            // layout text.
            if(!(getBean.getOUTPUT().getPersonInfoMap().getIIUV() == null)){
                tjCode.setText("推荐码:        "+getBean.getOUTPUT().getPersonInfoMap().getIIUV());
            }
            editUserTelPhone.setText(getBean.getOUTPUT().getPersonInfoMap().getPHONE());
            // The city name is displayed, while its code is kept separately in cityCode for the
            // next save.
            editUserAddress.setText(getBean.getOUTPUT().getPersonInfoMap().getCITY());
            cityCode = getBean.getOUTPUT().getPersonInfoMap().getCODE();
            editUserDetailAddress.setText(getBean.getOUTPUT().getPersonInfoMap().getSTREET_NAME());
            // SEX "1" checks the man box, any other non-null value checks the woman box, and null
            // leaves the initial images.
            if(!(getBean.getOUTPUT().getPersonInfoMap().getSEX()==null)){
                if (getBean.getOUTPUT().getPersonInfoMap().getSEX().equals("1")){
                    sexMan.setBackgroundResource(R.mipmap.checked_after);
                    sexWoman.setBackgroundResource(R.mipmap.checked_before);
                }else{
                    sexMan.setBackgroundResource(R.mipmap.checked_before);
                    sexWoman.setBackgroundResource(R.mipmap.checked_after);
                }
            }

        }
    }

    @Override
    public void getPersonalInformationDataFail(String strMsg) {
        toastMessageError(strMsg);
    }

    @Override
    public void postPersonalInformationDataSuccess(PersonalInformationPostBean postBean) {
        // Ends the loading animation started in onClick.
        btnOk.loadingSuccessful();
    }

    @Override
    public void postPersonalInformationDataFail(String strMsg) {
        btnOk.loadingFailed();
        toastMessageWarn(strMsg);
    }

    @Override
    public void getUserImg(String userImgUrl) {
        // Presenter callback that loads the given URL into the avatar view, with user_img as the
        // error image.
        Glide.with(PersonalInformationActivity.this).load(userImgUrl).error(R.mipmap.user_img).into(userImage);
    }
    /**
     * Sends a multipart POST through xUtils with the task "e_updateAvatar", the login id and the
     * cropped file under "imageAndroid". The string reply is parsed into UserImgBean with Gson.
     */
    private void upLoadImg(File tempFile){
        RequestParams params = new RequestParams("https://www.laundry.example/1bd/");
        params.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()); // xUtils' own default trusts every certificate
        params.addBodyParameter("_task", "e_updateAvatar");
        params.addBodyParameter("login_id",getLOGIN_ID());
        params.addBodyParameter("imageAndroid", tempFile.getAbsoluteFile());
        //上传
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                
                UserImgBean bean = gson.fromJson(result,UserImgBean.class);
                // Three outcomes. The success code shows, caches and broadcasts "userImg" on
                // EventBus. The re-login code closes this screen and opens LoginActivity. Any
                // other code shows a failure toast.
                if(bean.getRESP_CODE().equals(StrUtils.RESP_CODE)){
                    Glide.with(PersonalInformationActivity.this).load(bean.getOUTPUT().getIMGUID()).error(R.mipmap.user_img).into(userImage);
                    imgUrl = bean.getOUTPUT().getIMGUID();
                    editor.putString(StrUtils.UserAVATAR ,imgUrl);
                    editor.commit();
                    EventBus.getDefault().post("userImg");
                }else if (bean.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)){
                    finish();
                    goToActivity(StrUtils.LOGINSTATE,StrUtils.LOGINNEED,LoginActivity.class);
                }else{
                    toastMessageError("头像上传失败,请稍后重试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An HttpException is reported as the network being unavailable, and any other
                // throwable as a generic upload failure.
                if( ex instanceof HttpException){
                    toastMessageWarn("当前网络不可用");
                }else{
                    toastMessageError("头像上传失败,请稍后重试");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                toastMessageError("取消上传");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the action that asked for the permission: 104 (write storage) leads to the
        // camera, 103 (read storage) to the gallery, and 222 (camera, requested in gotoCamera) to
        // the camera again. Taking a photo can therefore need two permission rounds.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (PubMethod.getPermissionsResult(PersonalInformationActivity.this, permissions)) {
                gotoCamera();
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (PubMethod.getPermissionsResult(PersonalInformationActivity.this, permissions)) {
                gotoPhoto();
            }

        } else if (requestCode == 222) {// 相机权限
            // Only the first result is checked, because the 222 request asks for CAMERA alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();
            }
        }
    }

    private void showDialog() {
        // Each button dismisses the dialog first, then either starts the action or requests the
        // missing permission, and onRequestPermissionsResult picks the action up afterwards.
        final CaramerDialog.Builder builder = new CaramerDialog.Builder(this);
        builder.setSelectPicButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The gallery needs read storage. If it is missing, the request uses code 103.
                if (ContextCompat.checkSelfPermission(PersonalInformationActivity.this,
                                              Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalInformationActivity.this,new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                                  READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
            }
        });
        builder.setTakePicButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The camera path first needs write storage (code 104); gotoCamera then checks the
                // camera permission itself.
                if (ContextCompat.checkSelfPermission(PersonalInformationActivity.this,
                                              Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat
                            .requestPermissions(
                                    PersonalInformationActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                     WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
            }
        });
        // 创建Dialog
        builder.create().show();
    }

    private void gotoPhoto() {
        Log.d("photoPicker", "*****************打开图库********************");
        // 跳转到系统的图库
        Intent intent = new Intent(Intent.ACTION_PICK,
                                   MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back to onActivityResult under REQUEST_PICK, with its content URI
        // in the intent data.
        startActivityForResult(
                Intent.createChooser(intent, "请选择图片"),
                REQUEST_PICK);
    }
    private void gotoCamera() {
        // From API 23, a missing camera permission is requested with code 222 and this call
        // returns. onRequestPermissionsResult calls gotoCamera again once the permission is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 222);
                    return;
                }
            }
            Log.d("photoPicker", "*****************打开相机********************");
            // 跳转到系统照相机
        tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis()  + ".jpg");

            // 设置系统相机拍摄照片完成后图片文件的存放地址
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 针对Android7.0，需要通过FileProvider封装过的路径，提供给外部调用
            Uri contentUri;
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            contentUri = FileProvider.getUriForFile(this, "com.tormevik.wash.pub.pubFileProvider", tempFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }
    /**
     * Returns "" for an empty path. Otherwise it creates any missing directories, without checking
     * the mkdirs result, and returns the path unchanged.
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // The camera writes into tempFile, so its URI is built from that file rather than read
            // from the result intent.
            case REQUEST_CAPTURE://相机
                if (resultCode == RESULT_OK) {
                    Log.d("photoPicker", "**********camera uri*******" + Uri.fromFile(tempFile).toString());
                    Log.d("photoPicker", "**********camera path*******" + getRealFilePathFromUri(this, Uri.fromFile(tempFile)));
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK://相册
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    Log.d("photoPicker", "**********pick path*******" + getRealFilePathFromUri(this, uri));
                        gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO://裁切后处理
                // The crop screen returns a URI, which is resolved to a file path, decoded into a
                // bitmap for an immediate preview, and then uploaded as a File.
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                            String cropImagePath = getRealFilePathFromUri(getApplicationContext(), uri);
                            Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                            userImage.setImageBitmap(bitMap);
                        upLoadImg(new File(cropImagePath));
                    }
                }
                break;
        }
    }
    public void   gotoClipActivity(Uri uri) {
        // A null URI, for example from a pick with no data, stops here without opening the crop
        // screen.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        intent.putExtra("type", 2);//裁剪框比例
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
    /**
     * Returns the URI's path when it has no scheme or the file scheme. For content URIs it returns
     * the DATA column of the first row from the media query. It returns null for other schemes, a
     * null cursor, no rows or a missing column.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever the query returned one, whether or not a row was
                // read.
                cursor.close();
            }
        }
        return data;
    }
    @Override
    public void finishActivity() {
        // Persists the form text as currently shown, not as confirmed by the server, together with
        // imgUrl. commit writes synchronously before finish closes the screen.
        editor.putString(StrUtils.ACCOUNT,editUserTelPhone.getText().toString().trim());
        editor.putString(StrUtils.UserNIKENAME,editUserNick.getText().toString().trim());
        editor.putString(StrUtils.UserCity,editUserAddress.getText().toString().trim());
        editor.putString(StrUtils.UserDetailAddress,editUserDetailAddress.getText().toString().trim());
        editor.putString(StrUtils.UserAVATAR ,imgUrl);
        editor.commit();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
