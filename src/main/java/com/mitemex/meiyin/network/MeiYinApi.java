/*
 * Wraps one shared asynchronous HTTP client that sends every app request to the shop server. Each
 * method builds its own RequestParams and hands the reply to a dedicated handler, which reports
 * back through a ResultCallback. getInstance creates the single instance lazily from the
 * application context, so one cookie store, and with it the session set by login or
 * loginWithToken, serves all later calls. Handlers call back into handleError when parsing fails
 * and into refresh after success. Calls return at once and results arrive later through the
 * callback, except in fetchAddress when a cached address is found.
 */
package com.mitemex.meiyin.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import android.text.TextUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.mitemex.meiyin.util.ImageUtils;
import com.mitemex.meiyin.loginregister.account.AddressInfo;

public class MeiYinApi {

    /**
     * Application context taken in getInstance; used by the cookie store and for reading the
     * cached address in fetchAddress.
     */
    Context context;

    /**
     * One client for all requests; it carries the cookie store and the Accept header set in the
     * constructor.
     */
    private AsyncHttpClient client;

    /**
     * Persistent cookie store attached to the client, so cookies set by the login reply are sent
     * on every later request; getCookieStore exposes it.
     */
    private PersistentCookieStore cookieStore;


    /**
     * Lazily created singleton; once set it is never replaced, so the context passed to any later
     * getInstance call is ignored.
     */
    private static MeiYinApi instance;

    private MeiYinApi(Context context) {
        this.context = context;
        // The cookie store is attached before any request can be sent, so cookies from the very
        // first response are kept.
        client = new AsyncHttpClient();
        cookieStore = new PersistentCookieStore(context);
        client.setCookieStore(cookieStore);
        client.addHeader("Accept", "Application/json");
    }

    public static MeiYinApi getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no reference to
            // whichever activity asked first.
            instance = new MeiYinApi(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Shows a toast for known codes and returns whether the caller should also report a failure:
     * 500 and 404 toast and return false, 100000 toasts and returns true, and any other code
     * returns true with no toast. Handlers pass 100000 when the body cannot be parsed, so
     * MemberHandler, for example, toasts and then calls onFailure.
     */
    boolean handleError(Activity activity, int statusCode) {
        if (500 == statusCode) {
            Toast.makeText(activity, "服务器异常", Toast.LENGTH_SHORT).show();
        } else if (404 == statusCode) {
            Toast.makeText(activity, "请检查您的参数是否正确或缺失", Toast.LENGTH_SHORT).show();
        } else if (100000 == statusCode) {
            Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            return true;//吐司且提示用户获取失败
        } else {
            // Other codes get no toast; the caller reports the failure itself
            return true;
        }
        return false;
    }


    final void refresh() {
        // Hook called after successful responses; does nothing
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty; in that case a toast is shown and the
     * method returns without calling the callback, so the caller gets neither onSuccess nor
     * onFailure. Otherwise the number is appended as the last path segment.
     */
    public void sendValidCode(String emailOrPhone, Activity activity, ResultCallback valCB) {
        if (TextUtils.isEmpty(emailOrPhone)) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "http://www.teeprint.example/shop/app/ur/validCode/" + emailOrPhone;
        client.get(url, null, new ValidCodeHandler(this, activity, valCB));
    }

    /**
     * Unlike sendValidCode there is no empty check here; the password is passed through
     * ImageUtils.encode before it is posted, while login posts the password as given.
     */
    public void register(String emailOrPhone, String inviteCode, String password, Activity activity, ResultCallback registCB) {

        String url = "http://www.teeprint.example/shop/app/ur/register";
        RequestParams params = new RequestParams();
        params.put("phone", emailOrPhone);
        params.put("inviteCode", inviteCode);
        params.put("password", (ImageUtils.encode(password)));
        client.post(url, params, new RegisterHandler(this, activity, registCB));
    }

    /**
     * Posts the username and password as entered; PasswordLoginHandler also receives the name and
     * password, and gets the activity in two parameter positions.
     */
    @SuppressLint("SimpleDateFormat")
    public void login(String name, String password, Activity activity, ResultCallback loginCB) {
        String url = "http://www.teeprint.example/shop/app/s/login";
        RequestParams params = new RequestParams();
        params.put("username", name);
        params.put("password", password);
        client.post(url, params, new PasswordLoginHandler(this, activity, name, password, loginCB, activity));
    }

    /**
     * The platform string is appended as the last path segment to pick the login route, while the
     * token and username go as form fields.
     */
    public void loginWithToken(String platform, String username, String token, Activity activity, ResultCallback loginCB) {
        String url = "http://www.teeprint.example/shop/app/s/login/" + platform;
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("username", username);
        client.post(url, params, new ThirdPartyLoginHandler(this, activity, token, platform, loginCB, activity));
    }

    /**
     * Sends all order fields with PUT under the server's short parameter names; every value is
     * passed as a string, so the caller must format the count and the ids.
     */
    public void createOrder(String gender, String size, String color, String num, String designId, String addr, String postCode, String reName, String phone, String designUrlSmall, Activity activity, ResultCallback createorderCB) {
        String url = "http://www.teeprint.example/shop/app/od/";

        RequestParams params = new RequestParams();
        params.put("gd", gender);
        params.put("sz", size);
        params.put("cl", color);
        params.put("cnt", num);
        params.put("dgId", designId);
        params.put("add", addr);
        params.put("ptcd", postCode);
        params.put("m", phone);
        params.put("nm", reName);
        params.put("dUrl", designUrlSmall);

        client.put(url, params, new OrderCreateHandler(this, activity, createorderCB));
    }

    /**
     * Sends the payout details with PUT; actp, alpAc, bkAc and bkNm are passed as given, and the
     * reply goes to WithdrawHandler.
     */
    public void createPayment(String actp, String alpAc, String bkAc, String bkNm, String phone, String nm, Activity activity, ResultCallback pamentCB) {
        String url = "http://www.teeprint.example/shop/app/im/pay";

        RequestParams params = new RequestParams();
        params.put("actp", actp);
        params.put("alpAc", alpAc);
        params.put("bkAc", bkAc);
        params.put("bkNm", bkNm);
        params.put("m", phone);
        params.put("nm", nm);

        client.put(url, params, new WithdrawHandler(this, activity, pamentCB));
    }

    /**
     * Here urls is the endpoint, while url is the value sent as a form field next to oid.
     */
    public void createBuyerShow(String oid, String url, Activity activity, ResultCallback bsCB) {
        String urls = "http://www.teeprint.example/shop/app/bs/";

        RequestParams params = new RequestParams();
        params.put("oid", oid);
        params.put("url", url);

        client.put(urls, params, new BuyerShowCreateHandler(this, activity, bsCB));
    }

    /**
     * Adds one cart line with PUT to the same path that fetchCart reads with GET and
     * deleteCartItems removes from with DELETE.
     */
    public void createShoppingCart(String gender, String size, String color, String count, String designId, Activity activity, ResultCallback shoppingCB) {
        String url = "http://www.teeprint.example/shop/app/sc/";

        RequestParams params = new RequestParams();
        params.put("gender", gender);
        params.put("size", size);
        params.put("color", color);
        params.put("count", count);
        params.put("dgId", designId);

        client.put(url, params, new CartAddHandler(this, activity, shoppingCB));
    }


    /**
     * Same empty check as sendValidCode: an empty number shows a toast and returns without any
     * callback.
     */
    public void fetchInviteCode(String emailOrPhone, Activity activity, ResultCallback icodeCB) {
        if (TextUtils.isEmpty(emailOrPhone)) {
            Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "http://www.teeprint.example/shop/app/ur/inviteCode/" + emailOrPhone;
        client.get(url, null, new InviteCodeHandler(this, activity, icodeCB));
    }

    /**
     * The new password goes through ImageUtils.encode as in register, but the field name here is
     * passWord with a capital W, unlike register's password.
     */
    public void resetPassword(String emailOrPhone, String password, String validCode, Activity activity, ResultCallback resetPswCB) {
        String url = "http://www.teeprint.example/shop/app/ur/resetPassword";

        RequestParams params = new RequestParams();
        params.put("phone", emailOrPhone);
        params.put("passWord", ImageUtils.encode(password));
        params.put("validCode", validCode);

        client.put(url, params, new ResetPasswordHandler(this, activity, resetPswCB));
    }

    /**
     * No user id is sent, so the request relies on the cookies in the shared store.
     */
    public void fetchMember(Activity activity, ResultCallback fetchMemberCB) {
        String url = "http://www.teeprint.example/shop/app/ur/member";

        RequestParams params = new RequestParams();
        client.get(url, params, new MemberHandler(this, activity, activity, fetchMemberCB));
    }

    public void updateMember(String userName, String headPic, String age, String gender, String alipay, String qq, String sina, String members, String nationality, String height, String weight, String size, String region, Activity activity, ResultCallback updateMemberCB) {
        String url = "http://www.teeprint.example/shop/app/ur/member";

        RequestParams params = new RequestParams();
        params.put("username", userName);

        client.put(url, params, new MemberUpdateHandler(this, activity, updateMemberCB));
    }

    /**
     * Logs out with a GET; this method leaves the cookie store untouched.
     */
    public void logout(Activity activity, ResultCallback logoutcallback) {
        String url = "http://www.teeprint.example/shop/app/s/logout";
        RequestParams params = new RequestParams();

        client.get(url, params, new LogoutHandler(this, activity, logoutcallback));
    }

    /**
     * A null size sends 20 and a null pageIndex sends 0, so fetchHotDesigns(null, null, ...)
     * requests size=20 and page=0, while fetchHotDesigns(2, 10, ...) requests size=10 and page=2.
     */
    public void fetchHotDesigns(Integer pageIndex, Integer size, Activity activity, ResultCallback hotDesignsCB) {
        String url = "http://www.teeprint.example/shop/app/dg/hot";
        RequestParams params = new RequestParams();
        if (size != null)
            params.put("size", size);
        else
            params.put("size", 20);
        if (pageIndex != null)
            params.put("page", pageIndex);
        else
            params.put("page", 0);
        client.get(url, params, new HotDesignListHandler(this, activity, activity, hotDesignsCB));
    }


    /**
     * Same paging defaults as fetchHotDesigns (size 20, page 0), sent to the latest-designs path.
     */
    public void fetchLatestDesigns(Integer pageIndex, Integer size, Activity activity, ResultCallback latestDesignsCB) {
        String url = "http://www.teeprint.example/shop/app/dg/last";
        RequestParams params = new RequestParams();
        if (size != null)
            params.put("size", size);
        else
            params.put("size", 20);
        if (pageIndex != null)
            params.put("page", pageIndex);
        else
            params.put("page", 0);
        client.get(url, params, new LatestDesignListHandler(this, activity, activity, latestDesignsCB));
    }

    /**
     * An empty avatar shows a toast and returns without calling the callback; otherwise the string
     * is sent as the headpic field with PUT.
     */
    public void uploadHeadPic(String avatar, Activity activity, ResultCallback uploadCB) {
        if (TextUtils.isEmpty(avatar)) {
            Toast.makeText(activity, "图片地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "http://www.teeprint.example/shop/app/ur/headpic";

        RequestParams params = new RequestParams();
        params.put("headpic", avatar);

        client.put(url, params, new HeadPicUpdateHandler(this, activity, uploadCB));
    }

    /**
     * As in createBuyerShow, urls is the endpoint and url is a form field; sUrl carries simpleUrl
     * and ty carries type.
     */
    public void uploadDesign(String type, String url, String simpleUrl, String name, Activity activity, ResultCallback uploadDesignCB) {
        String urls = "http://www.teeprint.example/shop/app/dg/";

        RequestParams params = new RequestParams();
        params.put("ty", type);
        params.put("url", url);
        params.put("sUrl", simpleUrl);
        params.put("nm", name);

        client.put(urls, params, new DesignUploadHandler(this, activity, uploadDesignCB));
    }

    /**
     * GET with no parameters; which notices come back depends only on the session cookies.
     */
    public void fetchNotices(Activity activity, ResultCallback noticesCB) {
        String url = "http://www.teeprint.example/shop/app/my/notices";

        RequestParams params = new RequestParams();
        client.get(url, params, new NoticesHandler(this, activity, activity, noticesCB));
    }

    /**
     * GET with no parameters, relying on the session cookies like fetchNotices.
     */
    public void fetchIncomes(Activity activity, ResultCallback incomeCB) {
        String url = "http://www.teeprint.example/shop/app/my/incomes";

        RequestParams params = new RequestParams();
        client.get(url, params, new IncomeListHandler(this, activity, activity, incomeCB));
    }

    /**
     * Answers from the local cache when all four address fields are stored, and only asks the
     * server when any of them is null or empty. On a cache hit, onSuccess runs synchronously on
     * the calling thread before this method returns; on a miss the answer comes later through
     * AddressLoadHandler.
     */
    public void fetchAddress(Activity activity, ResultCallback getaddressCB) {

        RequestParams params = new RequestParams();

        // Keys in the con_data preferences; whatever writes the cached address must use exactly
        // these names, or this cache is never hit.
        SharedPreferences sharedPreferences = context.getSharedPreferences("con_data", Context.MODE_PRIVATE);
        String address = sharedPreferences.getString("con_address_add", null);
        String ptcd = sharedPreferences.getString("con_address_ptcd", null);
        String m = sharedPreferences.getString("con_address_m", null);
        String nm = sharedPreferences.getString("con_address_nm", null);

        // One missing field is enough to go to the server: if only con_address_m is absent, the
        // whole address is fetched rather than merging cached and fetched fields.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(ptcd) || TextUtils.isEmpty(m) || TextUtils.isEmpty(nm)) {
            String url = "http://www.teeprint.example/shop/app/my/recvAddress";
            client.get(url, params, new AddressLoadHandler(this, activity, activity, getaddressCB));
        } else {
            AddressInfo addressInfo = new AddressInfo();
            addressInfo.setAddress(address);
            addressInfo.setPostcode(ptcd);
            addressInfo.setMobile(m);
            addressInfo.setReceiver(nm);
            getaddressCB.onSuccess(addressInfo);
        }
    }

    /**
     * Posts to the same path fetchAddress reads from. The handler receives the values in the order
     * address, postCode, phone, reName, which differs from this method's parameter order.
     */
    public void saveAddress(String address, String postCode, String reName, String phone, Activity activity, ResultCallback saveCB) {
        String url = "http://www.teeprint.example/shop/app/my/recvAddress";

        RequestParams params = new RequestParams();
        params.put("address", address);
        params.put("postcode", postCode);
        params.put("receiver", reName);
        params.put("mobile", phone);

        client.post(url, params, new AddressSaveHandler(this, activity, saveCB, address, postCode, phone, reName));
    }

    /**
     * fetchOrder uses the same orders path: ty here asks for a list of orders, while id there asks
     * for one order, and each reply is parsed by a different handler.
     */
    public void fetchOrdersByType(String type, Activity activity, ResultCallback orderListCB) {
        String url = "http://www.teeprint.example/shop/app/my/orders";

        RequestParams params = new RequestParams();
        params.put("ty", type);
        client.get(url, params, new MyOrderListHandler(this, activity, activity, orderListCB));
    }

    /**
     * orderId is a long sent as the id field.
     */
    public void fetchOrder(long orderId, Activity activity, ResultCallback orderCB) {
        String url = "http://www.teeprint.example/shop/app/my/orders";

        RequestParams params = new RequestParams();
        params.put("id", orderId);
        client.get(url, params, new OrderDetailHandler(this, activity, activity, orderCB));
    }

    /**
     * type is always 1; the reply is read by UploadTokenHandler, which takes the token from the
     * entity field of the raw JSON instead of through ApiResponse.
     */
    public void fetchUploadToken(Activity activity, ResultCallback qntokenCB) {
        String url = "http://www.teeprint.example/shop/app/com/qiniu/uptoken";

        RequestParams params = new RequestParams();
        params.put("type", 1);

        client.post(url, params, new UploadTokenHandler(this, activity, qntokenCB));
    }

    /**
     * Uses a page size of 9999 and sends no page field, unlike the paged listing calls, which
     * default to 20 per page.
     */
    public void fetchBuyerShowComments(String buyerShowId, Activity activity, ResultCallback commentsCB) {
        String url = "http://www.teeprint.example/shop/app/cm/bs";

        RequestParams params = new RequestParams();
        params.put("bsId", buyerShowId);
        params.put("size", 9999);

        client.get(url, params, new BuyerShowCommentListHandler(this, activity, activity, commentsCB));
    }

    /**
     * Same paging defaults as fetchHotDesigns: size 20 and page 0 when null.
     */
    public void fetchHotBuyerShows(Integer pageIndex, Integer size, Activity activity, ResultCallback hotBuyerShowsCB) {
        String url = "http://www.teeprint.example/shop/app/bs/hot";

        RequestParams params = new RequestParams();
        if (size != null)
            params.put("size", size);
        else
            params.put("size", 20);
        if (pageIndex != null)
            params.put("page", pageIndex);
        else
            params.put("page", 0);
        client.get(url, params, new HotBuyerShowListHandler(this, activity, activity, hotBuyerShowsCB));
    }

    /**
     * Same paging defaults as fetchHotDesigns: size 20 and page 0 when null.
     */
    public void fetchLatestBuyerShows(Integer pageIndex, Integer size, Activity activity, ResultCallback latestBuyerShowsCB) {
        String url = "http://www.teeprint.example/shop/app/bs/last";

        RequestParams params = new RequestParams();
        if (size != null)
            params.put("size", size);
        else
            params.put("size", 20);
        if (pageIndex != null)
            params.put("page", pageIndex);
        else
            params.put("page", 0);
        client.get(url, params, new LatestBuyerShowListHandler(this, activity, activity, latestBuyerShowsCB));
    }

    /**
     * Posting uses PUT on the same path that fetchDesignComments reads with GET; cm carries the
     * comment text.
     */
    public void postDesignComment(String content, String designId, Activity activity, ResultCallback designCmtCB) {
        String url = "http://www.teeprint.example/shop/app/cm/dg";

        RequestParams params = new RequestParams();
        params.put("cm", content);
        params.put("dgId", designId);

        client.put(url, params, new DesignCommentHandler(this, activity, designCmtCB));
    }

    /**
     * Page size 9999 with no page field, as in fetchBuyerShowComments.
     */
    public void fetchDesignComments(String designId, Activity activity, ResultCallback commentsCB) {
        String url = "http://www.teeprint.example/shop/app/cm/dg";

        RequestParams params = new RequestParams();
        params.put("dgId", designId);
        params.put("size", 9999);

        client.get(url, params, new DesignCommentListHandler(this, activity, activity, commentsCB));
    }

    public void fetchCart(Activity activity, ResultCallback cartCB) {
        String url = "http://www.teeprint.example/shop/app/sc/";
        RequestParams params = new RequestParams();

        client.get(url, params, new CartListHandler(this, activity, activity, cartCB));
    }

    /**
     * Mirrors postDesignComment, with bsId in place of dgId.
     */
    public void postBuyerShowComment(String content, String buyerShowId, Activity activity, ResultCallback buyerShowCmtCB) {
        String url = "http://www.teeprint.example/shop/app/cm/bs";

        RequestParams params = new RequestParams();
        params.put("cm", content);
        params.put("bsId", buyerShowId);

        client.put(url, params, new BuyerShowCommentHandler(this, activity, buyerShowCmtCB));
    }

    /**
     * itemIds is sent as one string in the ids field; this delete overload takes the activity as
     * context and null headers.
     */
    public void deleteCartItems(String itemIds, Activity activity, ResultCallback delCB) {
        String url = "http://www.teeprint.example/shop/app/sc/";

        RequestParams params = new RequestParams();
        params.put("ids", itemIds);

        client.delete(activity, url, null, params, new DeleteHandler(this, activity, delCB));
    }

    /**
     * Returns the same store the client uses, so any change made through it affects later
     * requests.
     */
    public PersistentCookieStore getCookieStore() {
        return cookieStore;
    }

}
