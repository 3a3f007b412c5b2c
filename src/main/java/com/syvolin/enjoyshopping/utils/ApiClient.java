/*
 * Client for the welfare server. Every endpoint except download goes through the first post. It
 * sends to BASE_URL plus a path through HttpUtils, parses the body with fastjson and converts data
 * to the type asked for. The vararg overload turns alternating name and value strings into body
 * parameters. Callers that ask for JSONObject get the whole response and check code themselves.
 * Endpoints whose result fastjson cannot build directly, such as Address, ask for a String and
 * parse it themselves.
 */
package com.syvolin.enjoyshopping.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.syvolin.enjoyshopping.Models.Address;
import com.syvolin.enjoyshopping.Models.ShareModel;
import com.syvolin.enjoyshopping.Models.ShopModel;
import com.syvolin.enjoyshopping.Models.User;
import com.syvolin.enjoyshopping.Models.WelfareModel;
import com.syvolin.enjoyshopping.base.EnjoyApplication;
import com.syvolin.enjoyshopping.utils.HttpUtils.DownloadHandle;
import com.syvolin.enjoyshopping.utils.HttpUtils.ResultCallback;

import java.io.File;

/**
 * 福利服务端接口。响应都是 {"code":0,"msg":"...","data":...}：code 为 0 时把 data 转成回调要的类型，
 * 否则回调 onError(msg)；要 JSONObject 的回调拿到整个响应，自己看 code。
 */
public class ApiClient {
    /**
     * Each path is appended as is: "checkPrize" becomes BASE_URL + "checkPrize".
     */
    static final String BASE_URL = "http://203.0.113.10:8090/PHONE_SERVER/";

    static <T> void post(String path, RequestParams params, File file, final Class<T> type,
                         final ResultCallback<T> callback) {
        // The file goes under the part name "file"; every caller here passes null except
        // uploadFile.
        HttpUtils.post(BASE_URL + path, params, "file", file, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject json = JSON.parseObject(body);
                // An identity check on the Class: only a request for exactly JSONObject gets the
                // whole envelope, with code and msg, whether the call succeeded or not.
                if (type == JSONObject.class) {
                    callback.onSuccess(type.cast(json));
                } else if (json.getIntValue("code") == 0) {
                    // With code 0, data is converted to type. A missing data field gives null, so
                    // a Boolean callback can receive null instead of false.
                    callback.onSuccess(json.getObject("data", type));
                } else {
                    // Server errors reach onError with msg through the same path as transport
                    // errors from HttpUtils.
                    callback.onError(json.getString("msg"));
                }
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Arguments alternate name and value: ("webuserId", id, "prizeId", p) adds two parameters. An
     * odd count throws ArrayIndexOutOfBoundsException on the last name.
     */
    static <T> void post(String path, Class<T> type, ResultCallback<T> callback, String... nameValues) {
        RequestParams params = ApiCallbacks.createParams();
        for (int i = 0; i < nameValues.length; i += 2) {
            params.addBodyParameter(nameValues[i], nameValues[i + 1]);
        }
        post(path, params, null, type, callback);
    }

    /**
     * 用户是否有还没提示过的中奖
     */
    public static void checkPrize(String webuserId, ResultCallback<Boolean> callback) {
        post("checkPrize", Boolean.class, callback, "webuserId", webuserId);
    }

    /**
     * 微信分享的标题、内容和链接
     */
    public static void getShareInfo(ResultCallback<ShareModel> callback) {
        // No parameters: the vararg list is empty.
        post("shareInfo", ShareModel.class, callback);
    }

    /**
     * 下载安装包到缓存目录
     */
    public static DownloadHandle download(String url, ResultCallback<File> callback) {
        // Uses the external cache, or the internal cache when there is none, like CacheUtil. The
        // file takes the URL's last segment as its name, and the DownloadHandle comes from
        // HttpUtils.download.
        File dir = EnjoyApplication.instance.getExternalCacheDir();
        File target = new File(dir != null ? dir : EnjoyApplication.instance.getCacheDir(),
                url.substring(url.lastIndexOf('/') + 1));
        return HttpUtils.download(url, target, callback);
    }

    /**
     * 给手机号发验证码，回调拿到验证码
     */
    public static void sendVerifyCode(String phoneNum, ResultCallback<String> callback) {
        // The code comes back as data, so the app can compare what the user typed locally.
        post("sendVerifyCode", String.class, callback, "webuserPhone", phoneNum);
    }

    /**
     * 手机号对应的用户，没注册过时为 null
     */
    public static void getUserByPhone(String phoneNum, ResultCallback<User> callback) {
        // Null data becomes a null User, which means the number is not registered.
        post("phoneUser", User.class, callback, "webuserPhone", phoneNum);
    }

    /**
     * 老用户验证手机后登录，回调拿到用户
     */
    public static void confirmVerification(String webuserId, ResultCallback<User> callback) {
        post("confirmVerification", User.class, callback, "webuserId", webuserId);
    }

    /**
     * 给用户绑定新手机号
     */
    public static void bindPhone(String webuserId, String phoneNum, ResultCallback<Boolean> callback) {
        post("bindPhone", Boolean.class, callback, "webuserId", webuserId, "webuserPhone", phoneNum);
    }

    /**
     * 用验证过的手机号注册，回调拿到新用户
     */
    public static void registerUser(String phoneNum, ResultCallback<User> callback) {
        post("registerUser", User.class, callback, "webuserPhone", phoneNum);
    }

    public static void getUserInfo(String webuserId, ResultCallback<User> callback) {
        post("userInfo", User.class, callback, "webuserId", webuserId);
    }

    public static void updateUserInfo(RequestParams params, ResultCallback<Boolean> callback) {
        // The caller builds all the parameters; this method only picks the path and a Boolean
        // result.
        post("updateUserInfo", params, null, Boolean.class, callback);
    }

    /**
     * 上传图片，回调拿到图片地址
     */
    public static void uploadFile(File file, String type, ResultCallback<String> callback) {
        RequestParams params = ApiCallbacks.createParams();
        // type goes in as a body field next to the file.
        params.addBodyParameter("type", type);
        post("uploadFile", params, file, String.class, callback);
    }

    /**
     * 地区名称列表（JSON 数组），第 i 个地区的 id 是 i + 1
     */
    public static void getRegions(ResultCallback<String> callback) {
        post("regions", String.class, callback);
    }

    /**
     * 个人中心用的用户资料
     */
    public static void requestUserInfo(String webuserId, ResultCallback<User> callback) {
        // Another name for getUserInfo, using the same endpoint and result.
        getUserInfo(webuserId, callback);
    }

    /**
     * 地区名称列表，同 getRegions
     */
    public static void requestRegions(ResultCallback<String> callback) {
        // Another name for getRegions, returning the same JSON text.
        getRegions(callback);
    }

    /**
     * 用户的收货地址，整个列表交给 onListSuccess。Address 只有带参数的构造方法，所以按文本解析
     */
    public static void getAddressList(String webuserId, final RequestCallbacks.ResultCallback<Address> callback) {
        // Asks for a String so data arrives as JSON text, which parseArray turns into Address
        // objects. The callback is RequestCallbacks.ResultCallback, which takes the whole list
        // through onListSuccess.
        post("addressList", String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onListSuccess(JSON.parseArray(data, Address.class));
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        }, "webuserId", webuserId);
    }

    /**
     * 新增地址，回调拿到新地址的 id
     */
    public static void addAddress(String webuserId, Address address, ResultCallback<Integer> callback) {
        // Sends the shared address fields without an id; the server returns the new id as Integer
        // data.
        post("addAddress", addressParams(webuserId, address), null, Integer.class, callback);
    }

    /**
     * 修改地址，回调拿到改好的地址
     */
    public static void updateAddress(String webuserId, Address address, final ResultCallback<Address> callback) {
        RequestParams params = addressParams(webuserId, address);
        // The id is the only parameter that sets this apart from addAddress.
        params.addBodyParameter("id", String.valueOf(address.getId()));
        post("updateAddress", params, null, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Parsed from text, for the same reason as getAddressList.
                callback.onSuccess(JSON.parseObject(data, Address.class));
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Form fields shared by add and update; numeric values go as their String.valueOf text.
     */
    private static RequestParams addressParams(String webuserId, Address address) {
        RequestParams params = ApiCallbacks.createParams();
        params.addBodyParameter("webuserId", webuserId);
        params.addBodyParameter("name", address.getName());
        params.addBodyParameter("phonenumber", address.getPhonenumber());
        params.addBodyParameter("cityId", String.valueOf(address.getCityId()));
        params.addBodyParameter("detailaddress", address.getDetailaddress());
        params.addBodyParameter("isDefault", String.valueOf(address.getIsDefault()));
        return params;
    }

    /**
     * 设置或修改登录密码
     */
    public static void setPassword(String webuserId, String password, ResultCallback<Boolean> callback) {
        post("setPassword", Boolean.class, callback, "webuserId", webuserId, "webuserPassword", password);
    }

    /**
     * 用户的中奖列表：整个响应，data 是奖品，nowdate 是服务器当前时间
     */
    public static void getMyWelfare(String webuserId, ResultCallback<JSONObject> callback) {
        // Typed as JSONObject, so the caller gets the whole envelope and checks code; nowdate sits
        // next to data.
        post("myWelfare", JSONObject.class, callback, "webuserId", webuserId);
    }

    /**
     * 奖品详情（含商家信息）
     */
    public static void getPrizeDetail(String prizeId, ResultCallback<WelfareModel> callback) {
        // Same endpoint as the overload below; it is sending webuserId that adds the per-user
        // fields.
        post("prizeDetail", WelfareModel.class, callback, "prizeId", prizeId);
    }

    /**
     * 用户看到的奖品详情：另有今天还能摇的次数、是否用过分享得来的机会和服务端当前时间
     */
    public static void getPrizeDetail(String webuserId, String prizeId, ResultCallback<WelfareModel> callback) {
        post("prizeDetail", WelfareModel.class, callback, "webuserId", webuserId, "prizeId", prizeId);
    }

    public static void getMerchant(String merchantId, ResultCallback<ShopModel> callback) {
        post("merchant", ShopModel.class, callback, "merchantId", merchantId);
    }

    /**
     * 摇一摇的奖品列表，第 page 页（从 1 起）；响应里有总数 totalRecordCount 和 data.list
     */
    public static void getWelfareList(int page, ResultCallback<JSONObject> callback) {
        // page is sent as text, so page 1 becomes "1".
        post("welfareList", JSONObject.class, callback, "page", String.valueOf(page));
    }

    /**
     * 报告一次摇奖，luckFlag 为 true 表示用的是分享得来的机会；回调拿到是否中奖、赠送金币和剩余次数
     */
    public static void submitShake(String webuserId, String prizeId, boolean luckFlag, ResultCallback<JSONObject> callback) {
        // luckFlag is sent as "true" or "false".
        post("submitShake", JSONObject.class, callback, "webuserId", webuserId, "prizeId", prizeId,
                "luckFlag", String.valueOf(luckFlag));
    }

    /**
     * 当前一期百宝箱：响应里有用户是否已参与 result、服务端时间 currenttime、参与人数 count 和奖品 data
     */
    public static void requestTreasureDetail(String webuserId, String webuserCode, ResultCallback<JSONObject> callback) {
        post("treasureDetail", JSONObject.class, callback, "webuserId", webuserId, "webuserCode", webuserCode);
    }

    public static void requestJoinTreasure(String webuserId, String webuserCode, ResultCallback<Boolean> callback) {
        post("joinTreasure", Boolean.class, callback, "webuserId", webuserId, "webuserCode", webuserCode);
    }

    public static void getTreasureWinnerList(ResultCallback<JSONArray> callback) {
        // JSONArray is not JSONObject, so code is checked here and only the data array is passed
        // on.
        post("treasureWinners", JSONArray.class, callback);
    }

    public static void getWinnerList(String prizeId, ResultCallback<JSONArray> callback) {
        post("winners", JSONArray.class, callback, "prizeId", prizeId);
    }

    /**
     * 老虎机的奖品，第 page 页；响应的 msg 是奖品总览，另有登录用户还能玩的次数 tigerTimes 和积分 webuserIntegral
     */
    public static void getTigerRewards(int page, ResultCallback<JSONObject> callback) {
        post("tigerRewards", JSONObject.class, callback, "page", String.valueOf(page),
                "webuserId", (String) SpUtils.get(EnjoyApplication.instance, "webuserId", ""));
    }

    /**
     * 玩一次老虎机：msg 是结果，中奖时 data 是奖品，另有赠送的金币 gold、tigerTimes 和 webuserIntegral
     */
    public static void playTiger(String webuserId, String webuserCode, ResultCallback<JSONObject> callback) {
        // Typed as JSONObject, so the caller reads code, msg and the extra fields from the whole
        // envelope.
        post("playTiger", JSONObject.class, callback, "webuserId", webuserId, "webuserCode", webuserCode);
    }
}
