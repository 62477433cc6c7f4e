/*
 * Holds the addresses of local pages, each built from one base path inside the app's bundled
 * assets.
 */
package com.tormevik.wash.pub.h5;

public class HMCommon {
    public static String h5Servel = "file:///android_asset/widget/";

    //公用组件
    public static String OrderTimeByH5 = h5Servel + "public/time/OrderTime.html";//时钟选择
    public static String SelectedCityArea = h5Servel + "public/city/CityInfo.html";//城市

    /**
     * The province, city and area pickers share the public/city folder.
     */
    public static String SelectProvinceWinByH5 = h5Servel + "public/city/SelectProvinceWin.html";
    public static String SelectCityWinByH5 = h5Servel + "public/city/SelectCityWin.html";
    public static String SelectAreaWinByH5 = h5Servel + "public/city/SelectAreaWin.html";

    public static String AboutMineByH5 = h5Servel + "xiaofeizhe/mine/AboutMine.html";//关于我们
    public static String AddManagerByH5 = h5Servel + "xiaofeizhe/mine/AddManager.html";//加入我们
    public static String CustomerSerByH5 = h5Servel + "xiaofeizhe/mine/CustomerSer.html";//在线客服
    public static String IdeaFankuiByH5 = h5Servel + "xiaofeizhe/mine/IdeaFankui.html";//意见反馈
    public static String ModPassByH5 = h5Servel + "xiaofeizhe/mine/ModPass.html";//修改密码
    public static String MYdouByH5 = h5Servel + "xiaofeizhe/mine/MYdou.html";//我的游豌豆

}
