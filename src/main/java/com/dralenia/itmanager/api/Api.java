/*
 * Declares the service's HTTP endpoints as a Retrofit interface, covering OAuth token grants,
 * orders, evaluations, messages, password reset and knowledge-base articles. Retrofit builds the
 * implementation from these annotations, and RetrofitHelper creates it against HOST and forwards
 * to it. Most endpoints return RxJava Observables. The token grants also come as plain Call
 * variants, which the client's authenticator executes synchronously. Every page number, row count,
 * id and flag travels as a String, so callers format numbers themselves.
 */
package com.dralenia.itmanager.api;

import com.dralenia.itmanager.api.token.TokenModel;
import com.dralenia.itmanager.bean.About;
import com.dralenia.itmanager.bean.CountBean;
import com.dralenia.itmanager.bean.EvaDetail;
import com.dralenia.itmanager.bean.KbListBean;
import com.dralenia.itmanager.bean.KbListMenu;
import com.dralenia.itmanager.bean.KbListSearch;
import com.dralenia.itmanager.bean.ListEvaluate;
import com.dralenia.itmanager.bean.ListHistory;
import com.dralenia.itmanager.bean.ListMessage;
import com.dralenia.itmanager.bean.ListOrder;
import com.dralenia.itmanager.bean.ListReason;
import com.dralenia.itmanager.bean.OrderDetail;
import com.dralenia.itmanager.bean.PersonBean;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.bean.ServiceBean;
import com.dralenia.itmanager.bean.TopListBean;
import com.dralenia.itmanager.bean.UserBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    /**
     * Passed to Retrofit.Builder.baseUrl in RetrofitHelper, which requires a trailing slash, as
     * this value has.
     */
    String HOST="http://service.example:8094/";
//    token

    @FormUrlEncoded
    @POST("/oauth/token?grant_type=password")
    Observable<TokenModel> getToken(
            @Field("username") String phone,
            @Field("password") String pwd);

    /**
     * Same password grant as getToken but as a Call, so it can run with execute() on the current
     * thread; the authenticator uses it to log in again when a refresh is rejected.
     */
    @FormUrlEncoded
    @POST("/oauth/token?grant_type=password")
    Call<TokenModel> getTokens(
            @Field("username") String phone,
            @Field("password") String pwd);

    /**
     * The grant_type sits in the query string, while the refresh token itself goes in the form
     * body.
     */
    @FormUrlEncoded
    @POST("/oauth/token?grant_type=refresh_token")
    Observable<TokenModel> refreshToken(
          @Field("refresh_token") String refresh_token);

    /**
     * Blocking form of refreshToken, executed first by the client's authenticator after a 401.
     */
    @FormUrlEncoded
    @POST("/oauth/token?grant_type=refresh_token")
    Call<TokenModel> refresh(
            @Field("refresh_token") String refresh_token);
//    首页订单列表
    @GET("/order/homeList")
    Observable<ListOrder>getHomeOrderList(
            @Query("currentPage")String currentPage,
            @Query("rows")String rows,
            @Query("state")String state);
//    订单
    @GET("/order/list")
    Observable<ListOrder>getOrderList(
            @Query("currentPage")String currentPage,
            @Query("rows")String rows,
            @Query("state")String state
            );
//    已完成数量
    @GET("/order/getCompletedCount")
    Observable<CountBean> getComCount();
//    订单详情
    @GET("/order/getOrderDetail")
    Observable<OrderDetail>getOrderDetail(@Query("id")String id);
//    确认/拒绝 上门
    @GET("/order/confirmOrder")
    Observable<ResponeBean>confirmOrder(
            @Query("id")String id,
            @Query("remark")String remark,
            @Query("state")String state);
//    确认/拒绝 维修
    @GET("/order/confirmSubscribe")
    Observable<ResponeBean>confirmSub(
            @Query("id")String id,
            @Query("reasonType")String reasonType,
            @Query("remark")String remark,
            @Query("state")String state
    );
//    出发
    @GET("/order/confirmDepart")
    Observable<ResponeBean>confirmDepart(@Query("id")String id);
//    到达
    @GET("/order/confirmArrive")
    Observable<ResponeBean>confirmArrive(@Query("id") String id);
    @GET("/order/getCharge")
    Observable<ServiceBean>getCharge(@Query("id")String id);
    /**
     * Submits the service result for order id; reasonType, remark and scheme are all sent as query
     * parameters of a GET.
     */
    @GET("/order/serveSubmit")
    Observable<ResponeBean>serveSubmit(
            @Query("id")String id,
            @Query("reasonType")String reasonType,
            @Query("remark")String remark,
            @Query("scheme")String scheme);
    /**
     * The charge amounts and the order id are positional Strings in alphabetical order of their
     * query names, so a swapped argument reaches the server under the wrong name with no compile
     * error.
     */
    @GET("/order/updateCharge")
    Observable<ResponeBean>updateCharge(
            @Query("doorCharge")String doorCharge,
            @Query("hardwareCharge")String hardwareCharge,
            @Query("id")String id,
            @Query("otherCharge")String otherCharge,
            @Query("softwareCharge")String softwareCharge);
    /**
     * Sends feedback content with a name and type, all in the query string.
     */
    @GET("/feedback/feedbackIn")
    Observable<ResponeBean>postContent(
            @Query("content")String content,
            @Query("name")String name,
            @Query("type")String type);
    @GET("/engineer/findEngineerByTelphone")
    Observable<PersonBean>getPersonInfo(@Query("telphone")String telphone);
    //    评价
    @GET("/evaluate/list")
    Observable<ListEvaluate> getEvaList(
            @Query("currentPage")String currentPage,
            @Query("rows")String rows
    );

    @GET("/evaluate/getEvaluateDetail")
    Observable<EvaDetail> getEvaDetail(@Query("id")String id);
//    登录
    @GET("/checkAccount")
    Observable<UserBean>login(
            @Query("diviceType")String diviceType,
            @Query("password")String password,
            @Query("registrationId")String registrationId,
            @Query("telphone")String telphone);
//    消息
    @GET("/message/list")
    Observable<ListMessage>getListMess(
            @Query("currentPage")String currentPage,
            @Query("rows")String rows
    );
//    获取取消原因
    @GET("/order/selectReasonTypeOfRevoke")
    Observable<ListReason>getListCancel();
    /**
     * Lists the reason types for unfinished orders, alongside getListCancel for revoked ones; both
     * return a ListReason.
     */
    @GET("/order/selectReasonTypeOfUnfinished")
    Observable<ListReason>getListReason();
    /**
     * Asks the server to send an SMS to the phone, using a form-encoded POST body.
     */
    @FormUrlEncoded
    @POST("/sendSMS")
    Observable<ResponeBean>sendSMS(@Field("telphone")String phone);

    /**
     * Resets the password with the SMS code; the new password travels in the query string of a
     * GET.
     */
    @GET("/verifyMobile")
    Observable<ResponeBean>changePwd(
            @Query("code")String code,
            @Query("newPassword")String pwd,
            @Query("telphone")String telphone
            );
    /**
     * Pages through the history of one order, with currentPage and rows working as in the other
     * list endpoints.
     */
    @GET("/order/historyList")
    Observable<ListHistory>getHistory(
            @Query("orderId")String id,
            @Query("currentPage")String currentPage,
            @Query("rows")String rows);

    @GET("/information/RecommendMenuList")
    Observable<KbListMenu> getRecommmend();

    @GET("/information/RecommendArticleList")
    Observable<KbListBean> getArticleList(
            @Query("currentPage")String currentPage,
            @Query("rows")String rows
    );

    /**
     * Fetches the first-level menu; getLevelTwo loads a second level filtered by parentId.
     */
    @GET("/information/MenuByLevelOne")
    Observable<KbListMenu>getLevelOne();

    @GET("/information/MenuByLevelTwo")
    Observable<KbListMenu>getLevelTwo(@Query("parentId")String parentId);

    /**
     * Pages the articles of the category with the given id.
     */
    @GET("/information/ClassifyList")
    Observable<KbListBean>getClassifyList(
            @Query("currentPage")String currentPage,
            @Query("rows")String rows,
            @Query("id")String id
    );

    /**
     * Pages articles found by title; the matching rule is decided by the server.
     */
    @GET("/information/SearchForTitle")
    Observable<KbListSearch>getSearch(
            @Query("currentPage")String currentPage,
            @Query("rows")String rows,
            @Query("title")String title
    );

    @GET("/information/TopSearchList")
    Observable<TopListBean>getToplist();

    @GET("/feedback/aboutWe")
    Observable<About>getAbout();
}
