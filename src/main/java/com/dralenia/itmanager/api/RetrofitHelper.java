/*
 * Builds a shared OkHttp client and Retrofit Api implementation, and forwards each request method
 * straight to that Api. Constructing a RetrofitHelper rebuilds the client and replaces the static
 * fields, so every instance uses whichever client was built last. Each request passes through
 * TokenInterceptor and then the cache interceptor, which reads from a disk cache and raises
 * NoNetworkException when offline. A 401 reaches the authenticator, which refreshes the token or
 * logs in again, stores the result in GlobalToken and retries with a new Bearer header.
 */
package com.dralenia.itmanager.api;

import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.api.token.RetrofitUtil;
import com.dralenia.itmanager.api.token.TokenInterceptor;
import com.dralenia.itmanager.api.token.TokenModel;
import com.dralenia.itmanager.app.App;
import com.dralenia.itmanager.app.Constants;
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
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.utils.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * These fields are static, so all instances share them and each constructor call overwrites
     * them; apiService stays null until a RetrofitHelper has been constructed.
     */
    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit;
    private static Api apiService = null;


    /**
     * All setup happens in init(), so the Api methods below can be called as soon as the
     * constructor returns.
     */
    public RetrofitHelper() {
        init();
    }

    /**
     * 创建retrofit对象
     */
    private void init() {
        // Must run first, because the Retrofit builder below reads the okHttpClient that this call
        // sets.
        initOkhttp();

        retrofit = new Retrofit.Builder()
                .baseUrl(Api.HOST)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Retrofit generates the Api implementation from its annotations, and every wrapper method
        // below delegates to this instance.
        apiService = retrofit.create(Api.class);
    }

    /**
     * 初始化okhttp
     */
    private static void initOkhttp() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

//            设置缓存目录
        File cacheFile = new File(Constants.PATH_CACHE);
//        设置缓存大小为50M
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
//        缓存拦截器
        Interceptor cacheInterceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, FORCE_CACHE makes OkHttp answer only from the disk cache instead
                // of trying the network, giving a 504 if nothing is stored.
                if (!SystemUtil.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                // Connectivity is checked again after the call, so an offline request ends in
                // NoNetworkException for the caller rather than in a returned response.
                if (!SystemUtil.isNetworkConnected()) {
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                    throw new NoNetworkException();
                } else {
                    int maxAge = 0;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };
        // Application interceptors run in the order they are added, so TokenInterceptor sees each
        // call before the cache interceptor. The network-interceptor registration runs the same
        // cache code again, only when a request actually goes to the network after the cache
        // lookup.
        builder.addInterceptor(new TokenInterceptor());
        builder.addNetworkInterceptor(cacheInterceptor);
//        设置拦截器
        builder.addInterceptor(cacheInterceptor);
        // The cache must be set on the client for FORCE_CACHE and the rewritten Cache-Control
        // headers to have any effect.
        builder.cache(cache);
        // Connecting may take up to 10 seconds, and reads and writes up to 20 each.
        // retryOnConnectionFailure lets OkHttp silently retry a failed route or a stale pooled
        // connection.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // OkHttp calls the authenticator when a response comes back 401. A returned request is
        // sent in place of the failed one, and null ends the retry.
        builder.authenticator(new Authenticator() {

            // Refreshes the token; if the refresh is rejected with 400, logs in again with the stored credentials;
            // without a new token it gives up, and the request ends with its 401
            @Nullable
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                String refreshToken = GlobalToken.getRefreshToken();
                // The token calls come from RetrofitUtil rather than apiService and use the Call
                // variants, because authenticate must return its request synchronously.
                Call<TokenModel> refreshCall = RetrofitUtil.getInstance().get(Api.class)
                        .refresh(refreshToken);
                // Phone and password are read from SharedPreferences, with fallback defaults when
                // nothing was stored; the casts assume the stored values are Strings.
                String phone = (String) SharedPreferencesHelper.get(App.getInstance(), "phone", "");
                String pwd = (String) SharedPreferencesHelper.get(App.getInstance(), "pwd", "123456");

                Call<TokenModel> loginCall = RetrofitUtil.getInstance().get(Api.class)
                        .getTokens(phone, pwd);

                // execute() blocks the OkHttp thread handling the 401, and an IOException here
                // propagates out of authenticate and fails the original call.
                retrofit2.Response<TokenModel> refreshed = refreshCall.execute();
                if (refreshed.code() == 400) {
                    // clone() runs a fresh copy, since a Retrofit Call can be executed only once.
                    // body() is null on a non-2xx reply, and that case returns null and leaves the
                    // 401.
                    TokenModel model = loginCall.clone().execute().body();
                    if (model == null) {
                        return null;
                    }
                    // Both tokens are replaced, so the next refresh uses the new refresh token.
                    GlobalToken.updateToken(model.access_token);
                    GlobalToken.updateRefresh(model.refresh_token);
                } else {
                    // Every code other than 400 lands here. For an unsuccessful reply such as a
                    // 500, body() is null, so the request ends without a retry.
                    TokenModel model = refreshed.body();
                    if (model == null) {
                        return null;
                    }
                    GlobalToken.updateToken(model.access_token);
                    GlobalToken.updateRefresh(model.refresh_token);
                }
                // The token is read back from GlobalToken after the update, and header() replaces
                // any Authorization value already on the failed request.
                return response.request().newBuilder()
                        .header("Authorization","Bearer "+GlobalToken.getToken())
                        .build();
            }
        });

        // Stored statically so that init() can hand it to Retrofit.
        okHttpClient = builder.build();
    }
    /**
     * From here on, each method passes its arguments straight to the matching Api method in the
     * same order. It returns that method's Observable unsubscribed, so no request is sent until a
     * caller subscribes, and failures reach subscribers through onError.
     */
    public Observable<ListOrder>getHomeOrderList(String currentPage,String rows,String state){
      return   apiService.getHomeOrderList(currentPage,rows,state);
    }
    public Observable<ListOrder>getOrderList(String currentPage,String rows,String state){
        return apiService.getOrderList(currentPage,rows,state);
    }
    public Observable<CountBean> getComCount(){
        return apiService.getComCount();
    }
    public Observable<OrderDetail>getOrderDetail(String id){
        return apiService.getOrderDetail(id);
    }
    public Observable<ResponeBean>confirmOrder(String id,String remark,String state){
        return apiService.confirmOrder(id,remark,state);
    }
    public Observable<ResponeBean>confirmSub(String id,String reasonType,String remark,String state){
        return apiService.confirmSub(id,reasonType,remark,state);
    }
    public Observable<ResponeBean>confirmDepart(String id){
        return apiService.confirmDepart(id);
    }
    public Observable<ResponeBean>confirmArrive(String id){
        return apiService.confirmArrive(id);
    }
    public Observable<ServiceBean>getCharge(String id){
        return apiService.getCharge(id);
    }
    public Observable<ResponeBean>serveSubmit( String id,
                                               String reasonType,
                                               String remark,
                                               String scheme){
        return apiService.serveSubmit(id,reasonType,remark,scheme);
    }
    /**
     * Arguments follow the Api's alphabetical query order, with id in the middle rather than
     * first.
     */
    public Observable<ResponeBean>updateCharge( String doorCharge,
                                                String hardwareCharge,
                                                String id,
                                                String otherCharge,
                                                String softwareCharge){
        return apiService.updateCharge(doorCharge,hardwareCharge,id,otherCharge,softwareCharge);
    }
    public Observable<ResponeBean>postContent(
                                            String content,
                                            String name, String type){
        return apiService.postContent(content, name, type);
    }
    public Observable<PersonBean>getPersonInfo(String telphone){
        return apiService.getPersonInfo(telphone);
    }
    public Observable<ListEvaluate> getEvaList(String currentPage,String rows){
        return apiService.getEvaList(currentPage,rows);
    }
    public Observable<EvaDetail> getEvaDetail(String id){
        return apiService.getEvaDetail(id);
    }
    /**
     * diviceType is fixed to "android" here, so callers pass only password, registrationId and
     * telphone.
     */
    public Observable<UserBean>login(
            String password,
            String registrationId,
            String telphone){
        return apiService.login("android",password,registrationId,telphone);
    }

    public Observable<ListMessage>getListMess(String currentPage,String rows){
        return apiService.getListMess(currentPage,rows);
    }

    public Observable<ListReason>getListCancel(){
        return apiService.getListCancel();
    }
    public Observable<ListReason>getListReason(){
        return apiService.getListReason();
    }
    /**
     * Asynchronous token grants, unlike the Call versions the authenticator uses. refresh returns
     * a Call that the caller must execute or enqueue itself.
     */
    public Observable<TokenModel> getToken(String phone, String pwd){
        return apiService.getToken(phone,pwd);
    }
    public Observable<TokenModel> refreshToken(String refresh_token){
        return apiService.refreshToken(refresh_token);
    }
    public Call<TokenModel> refresh(String refresh_token){
        return apiService.refresh(refresh_token);
    }
    public Observable<ResponeBean>sendSMS(String phone){
        return apiService.sendSMS(phone);
    }
/**
 * The phone argument is sent as the telphone query parameter.
 */
public Observable<ResponeBean>changePwd(String code,String pwd,String phone){
        return apiService.changePwd(code,pwd,phone);
}
public Observable<ListHistory>getHistory(String id,String currentPage,String rows){
        return apiService.getHistory(id,currentPage,rows);
}

    public Observable<KbListMenu> getRecommmend(){
        return apiService.getRecommmend();
    }

    public Observable<KbListBean> getArticleList(
            String currentPage, String  rows
    ){
        return apiService.getArticleList(currentPage, rows);
    }

    public Observable<KbListMenu> getLevelOne(){
        return apiService.getLevelOne();
    }

    /**
     * param is sent as the parentId query parameter.
     */
    public Observable<KbListMenu>getLevelTwo(String param){
        return apiService.getLevelTwo(param);
    }

    /**
     * id comes last here, as in the Api, after currentPage and rows.
     */
    public Observable<KbListBean>getClassifyList(String currentPage,String rows,String id){
        return apiService.getClassifyList(currentPage, rows, id);
    }
    public Observable<KbListSearch>getSearch(String currentPage,String rows,String title){
        return apiService.getSearch(currentPage, rows, title);
    }
    public Observable<TopListBean>getToplist(){
        return apiService.getToplist();
    }
    public Observable<About>getAbout(){
        return apiService.getAbout();
    }
}
