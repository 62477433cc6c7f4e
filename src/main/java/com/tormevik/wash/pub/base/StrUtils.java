/*
 * Holds app-wide static state shared between screens: the preference handle, key names, server and
 * asset paths, response codes, screen size and flags such as login and close requests.
 */
package com.tormevik.wash.pub.base;

import android.content.SharedPreferences;

import com.tormevik.wash.pub.putJsonData.FFAdapterJsonData;

import java.util.ArrayList;
import java.util.List;

public class StrUtils {
    /**
     * Assigned in MainEntry.onCreate, and null before that runs.
     */
    public static SharedPreferences spUserToken;
    public static String CategoryType = "";
    public static String USERTOKENID = "USERTOKENID";
    public static String PAY_PASSWORD = "PAY_PASSWORD";
    public static String rememberPasswordState = "rememberPasswordState";
    public static final String strUrl = "https://www.washapp.example/";
    public static final String strPort = "1bd/";
    public static final String H5Serverl = "file:///android_asset/widget/";
    public static final String cityUrl = H5Serverl + "public_cmp/cityInfo/city_shenpi_win.html";
    public static String UID = "USERID";
    public static String LOGINID = "USERTOKEN";
    public static String ACCOUNT = "USERTEL";
    public static String USERACCOUNT = "USERACCOUNT";
    public static String PASSWORD = "USERPASSWORD";
    public static final String SMSCenter = "10690000000000000";
    public static final String ybdPubFFJData = "ybdP_FF_JsonData.txt";
    /**
     * Cleared by MainEntry.closeApp.
     */
    public static boolean ifHasLogin = false;
    /**
     * MainEntry.onRestart checks this flag, resets it and closes the app.
     */
    public static boolean ifCloseApp = false;
    public static boolean goodSSelectedFinished = false;
    /**
     * Compared with RESP_CODE in decoded replies. MainEntry uses a reply only when the two are
     * equal.
     */
    public static final String RESP_CODE = "1";
    public static final String NeedReLoginCODE = "2";
    public static final String PAGEINDEX = "pageindex";
    public static String LOGINNEED = "loginNeed";
    public static String LOGINSTATE = "loginState";
    public static final int sessionCodeLength = 6;
    public static final int passwordLength = 6;
    /**
     * Filled from the display metrics in MainEntry.onCreate, and zero before that.
     */
    public static int widthPxiels;
    public static int heightPixels;
    /**
     * Must match the HTTP status, in addition to isSuccessful, before MainEntry reads a reply.
     */
    public static final int reponseCode = 200;
    public static final String netWorkisUnAvailable = "当前网络不可用";
    public static String userPermessionStr = "请您允许授权!并在接下来弹出的授权对话框中选择'允许',否则将导致此功能不可用!!!";
    public static boolean weChatPaySuccess = false;
    public static boolean weChatPayFlag = false;
    public static String UserAVATAR = "UserAVATARs";
    public static String UserNIKENAME = "UserNIKENAME";
    public static String UserCity = "UserCity";
    public static String UserDetailAddress = "UserDetailAddress";
    /**
     * One shared mutable list for the whole process.
     */
    public static List<FFAdapterJsonData> selectGoodsListData = new ArrayList<FFAdapterJsonData>();
    public static boolean ifShowRelative02 = false;
    public static boolean forbidChildClick = false;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set to app_update from the version reply, and "0" until a reply arrives.
     */
    public static String upDataState = "0";

}
