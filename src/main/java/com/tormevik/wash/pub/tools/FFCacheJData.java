/*
 * Holds a fixed laundry goods and price catalogue as a single JSON text, with the same top-level
 * RESP_CODE, RESP_MSG and OUTPUT keys that the source comment ties to a server response. OUTPUT
 * carries a "categries" array, spelled that way, of six categories, CATEGORY_TYPE "000" to "005".
 * Their goods have GOODS_ID values running "000" to "069" without gaps, 70 entries in all,
 * followed by a shop_id of "000". The class has no methods or mutable state, so callers read the
 * constant and parse it themselves.
 */
package com.tormevik.wash.pub.tools;

/**
 * Because cacheJsonData is a static final String built only from literals, it is a compile-time
 * constant that the compiler copies into every class that reads it, so edits reach those classes
 * only when they are recompiled too. Parsers must match the key spellings exactly: "categries",
 * "goods" and "default_wash_price" are lower case, and the other keys are upper case. For example,
 * OUTPUT.categries[0].goods[0] yields GOODS_ID "000" priced 18. The five entries under category
 * "005" have a null UNIT and a default_wash_price of -1. Every entry has null DEFAULT_WASH_TYPE
 * and ACTIVITY_PRICE, and when editing, each array's last element must stay without a trailing
 * comma.
 */
public class FFCacheJData {

	// Built-in goods and price list in the same JSON layout as a server response
	public final static String cacheJsonData = "{"+
		    "\"RESP_CODE\": \"1\","+
		    "\"RESP_MSG\": \"操作成功\","+
		    "\"OUTPUT\": {"+
		"\"categries\": ["+
	"    {"+
	"        \"CATEGORY_TYPE\": \"000\","+
	"        \"CATEGORY_NAME\": \"服装类\","+
	"        \"goods\": ["+
	"            {"+
	"                \"GOODS_ID\": \"000\","+
	"                \"GOODS_NAME\": \"西服上衣\","+
	"                \"PIC\": \"img/goods/000.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 18,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"001\","+
	"                \"GOODS_NAME\": \"运动上衣\","+
	"                \"PIC\": \"img/goods/001.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 18,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"002\","+
	"                \"GOODS_NAME\": \"西服上衣（羊毛）\","+
	"                \"PIC\": \"img/goods/002.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 20,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"003\","+
	"                \"GOODS_NAME\": \"休闲上衣\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 25,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"004\","+
	"                \"GOODS_NAME\": \"夹克衫\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 25,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"005\","+
	"                \"GOODS_NAME\": \"衬衫\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 12,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"006\","+
	"                \"GOODS_NAME\": \"T恤\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 12,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"007\","+
	"                \"GOODS_NAME\": \"短裙\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 12,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"008\","+
	"                \"GOODS_NAME\": \"短裤\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 12,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"009\","+
	"                \"GOODS_NAME\": \"西裤（羊毛）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 15,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"010\","+
	"                \"GOODS_NAME\": \"毛呢裤\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 15,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"011\","+
	"                \"GOODS_NAME\": \"牛仔裤\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 12,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"012\","+
	"                \"GOODS_NAME\": \"休闲裤\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 12,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"013\","+
	"                \"GOODS_NAME\": \"羊毛衫\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 25,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"014\","+
	"                \"GOODS_NAME\": \"羊毛裤\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 25,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"015\","+
	"                \"GOODS_NAME\": \"针织衫\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 25,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"016\","+
	"                \"GOODS_NAME\": \"羊绒衫\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 30,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"017\","+
	"                \"GOODS_NAME\": \"羊绒裤\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 30,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"018\","+
	"                \"GOODS_NAME\": \"丝绸旗袍\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 50,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"019\","+
	"                \"GOODS_NAME\": \"唐装\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 50,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"020\","+
	"                \"GOODS_NAME\": \"羊绒/毛呢衣服（短）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 30,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"021\","+
	"                \"GOODS_NAME\": \"羊绒/毛呢衣服（中）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 40,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"022\","+
	"                \"GOODS_NAME\": \"羊绒/毛呢衣服（长）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 50,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"023\","+
	"                \"GOODS_NAME\": \"羽绒服/棉服（短）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 30,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"024\","+
	"                \"GOODS_NAME\": \"羽绒服/棉服（中）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 40,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"025\","+
	"                \"GOODS_NAME\": \"羽绒服/棉服（长）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 50,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            }"+
	"        ]"+
	"    },"+
	"    {"+
	"        \"CATEGORY_TYPE\": \"001\","+
	"        \"CATEGORY_NAME\": \"鞋类\","+
	"        \"goods\": ["+
	"            {"+
	"                \"GOODS_ID\": \"026\","+
	"                \"GOODS_NAME\": \"旅游鞋\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"双\","+
	"                \"default_wash_price\": 12,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"027\","+
	"                \"GOODS_NAME\": \"休闲鞋\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"双\","+
	"                \"default_wash_price\": 20,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"028\","+
	"                \"GOODS_NAME\": \"皮鞋\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"双\","+
	"                \"default_wash_price\": 20,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"029\","+
	"                \"GOODS_NAME\": \"翻毛鞋\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"双\","+
	"                \"default_wash_price\": 25,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"030\","+
	"                \"GOODS_NAME\": \"磨砂鞋\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"双\","+
	"                \"default_wash_price\": 25,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"031\","+
	"                \"GOODS_NAME\": \"光面鞋（短）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"双\","+
	"                \"default_wash_price\": 30,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"032\","+
	"                \"GOODS_NAME\": \"光面鞋（中）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"双\","+
	"                \"default_wash_price\": 40,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"033\","+
	"                \"GOODS_NAME\": \"光面鞋（长）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"双\","+
	"                \"default_wash_price\": 50,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            }"+
	"        ]"+
	"    },"+
	"    {"+
	"        \"CATEGORY_TYPE\": \"002\","+
	"        \"CATEGORY_NAME\": \"包类\","+
	"        \"goods\": ["+
	"            {"+
	"                \"GOODS_ID\": \"034\","+
	"                \"GOODS_NAME\": \"普通布艺包\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"个\","+
	"                \"default_wash_price\": 100,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"035\","+
	"                \"GOODS_NAME\": \"高档皮包\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"个\","+
	"                \"default_wash_price\": 260,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            }"+
	"        ]"+
	"    },"+
	"    {"+
	"        \"CATEGORY_TYPE\": \"003\","+
	"        \"CATEGORY_NAME\": \"皮衣类\","+
	"        \"goods\": ["+
	"            {"+
	"                \"GOODS_ID\": \"036\","+
	"                \"GOODS_NAME\": \"黑色皮衣（短）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 220,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"037\","+
	"                \"GOODS_NAME\": \"黑色皮衣（中）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 280,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"038\","+
	"                \"GOODS_NAME\": \"黑色皮衣（长）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 350,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"039\","+
	"                \"GOODS_NAME\": \"彩色皮衣（短）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 240,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"040\","+
	"                \"GOODS_NAME\": \"彩色皮衣（中）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 300,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"041\","+
	"                \"GOODS_NAME\": \"彩色皮衣（长）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 380,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"042\","+
	"                \"GOODS_NAME\": \"绒面皮衣（短）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 280,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"043\","+
	"                \"GOODS_NAME\": \"绒面皮衣（中）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 320,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"044\","+
	"                \"GOODS_NAME\": \"绒面皮衣（长）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 420,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"045\","+
	"                \"GOODS_NAME\": \"裘皮（短）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 300,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"046\","+
	"                \"GOODS_NAME\": \"裘皮（中）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 380,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"047\","+
	"                \"GOODS_NAME\": \"裘皮（长）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"件\","+
	"                \"default_wash_price\": 480,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            }"+
	"        ]"+
	"    },"+
	"    {"+
	"        \"CATEGORY_TYPE\": \"004\","+
	"        \"CATEGORY_NAME\": \"居行用品类\","+
	"        \"goods\": ["+
	"            {"+
	"                \"GOODS_ID\": \"048\","+
	"                \"GOODS_NAME\": \"床单被罩4件套（普通）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"套\","+
	"                \"default_wash_price\": 60,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"049\","+
	"                \"GOODS_NAME\": \"床单被罩4件套（蚕丝）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"套\","+
	"                \"default_wash_price\": 100,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"050\","+
	"                \"GOODS_NAME\": \"毛毯（双人）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 80,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"051\","+
	"                \"GOODS_NAME\": \"棉被（双人）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 80,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"052\","+
	"                \"GOODS_NAME\": \"羊毛被（双人）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 150,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"053\","+
	"                \"GOODS_NAME\": \"蚕丝被（双人）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"条\","+
	"                \"default_wash_price\": 150,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"054\","+
	"                \"GOODS_NAME\": \"窗帘\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"每平方米\","+
	"                \"default_wash_price\": 9,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"055\","+
	"                \"GOODS_NAME\": \"地毯\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"每平方米\","+
	"                \"default_wash_price\": 50,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"056\","+
	"                \"GOODS_NAME\": \"沙发套\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"套\","+
	"                \"default_wash_price\": 15,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"057\","+
	"                \"GOODS_NAME\": \"毛绒玩具\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"个\","+
	"                \"default_wash_price\": 30,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"058\","+
	"                \"GOODS_NAME\": \"布艺坐垫\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"个\","+
	"                \"default_wash_price\": 60,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"059\","+
	"                \"GOODS_NAME\": \"亚麻座垫（位）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"每位\","+
	"                \"default_wash_price\": 20,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"060\","+
	"                \"GOODS_NAME\": \"亚麻座垫（套）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"套\","+
	"                \"default_wash_price\": 100,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"061\","+
	"                \"GOODS_NAME\": \"腈纶毛坐垫（位）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"每位\","+
	"                \"default_wash_price\": 30,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"062\","+
	"                \"GOODS_NAME\": \"腈纶毛坐垫（套）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"套\","+
	"                \"default_wash_price\": 120,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"063\","+
	"                \"GOODS_NAME\": \"皮毛坐垫（位）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"每位\","+
	"                \"default_wash_price\": 50,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"064\","+
	"                \"GOODS_NAME\": \"皮毛坐垫（套）\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": \"套\","+
	"                \"default_wash_price\": 200,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            }"+
	"        ]"+
	"    },"+
	"    {"+
	"        \"CATEGORY_TYPE\": \"005\","+
	"        \"CATEGORY_NAME\": \"服务类\","+
	"        \"goods\": ["+
	"            {"+
	"                \"GOODS_ID\": \"065\","+
	"                \"GOODS_NAME\": \"加收毛领\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": null,"+
	"                \"default_wash_price\": -1,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"066\","+
	"                \"GOODS_NAME\": \"加急洗\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": null,"+
	"                \"default_wash_price\": -1,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"067\","+
	"                \"GOODS_NAME\": \"保值洗\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": null,"+
	"                \"default_wash_price\": -1,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"068\","+
	"                \"GOODS_NAME\": \"特殊污渍处理\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": null,"+
	"                \"default_wash_price\": -1,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            },"+
	"            {"+
	"                \"GOODS_ID\": \"069\","+
	"                \"GOODS_NAME\": \"衣物救治\","+
	"                \"PIC\": \"img/goods/default.jpg\","+
	"                \"UNIT\": null,"+
	"                \"default_wash_price\": -1,"+
	"                \"DEFAULT_WASH_TYPE\": null,"+
	"                \"ACTIVITY_PRICE\": null"+
	"            }"+
	"        ]"+
	"    }"+
	"],"+
	"\"shop_id\": \"000\""+
	      "}"+
	"}";
	

}
