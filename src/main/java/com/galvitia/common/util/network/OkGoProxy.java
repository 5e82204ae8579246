/*
 * Holds a static helper that configures OkGo's global HTTP client once at startup and then sends
 * requests through it. initApplication must run before any helper so that the timeouts, logging,
 * the BuildService interceptor and the in-memory cookie jar apply. postData sends a bean as a JSON
 * POST with a caller-supplied token. The upload methods send the bean's fields plus files as
 * multipart POST or PUT, with the token read from MyApplication. Every helper delivers its outcome
 * through the given OkGoCallback.
 */
package com.galvitia.common.util.network;

import android.app.Application;

import com.galvitia.common.base.BaseBean;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.BeanUtil;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.api.BuildService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * 功能描述：okgo 工具类
 */
public class OkGoProxy {

    /**
     * Seconds, used for both the read timeout and the connect timeout.
     */
    public static final int READTIME = 20;

    private static final String netUnConnect = "没有连接网络，请连接wifi或打开数据流量";

    /**
     * Passed to netError by postData when the bean is null but a listener exists.
     */
    private static final String dataError = "参数错误";


    /**
     * Retry count 1 lets OkGo retry a failed request once before reporting an error.
     */
    public static void initApplication(Application app) {

        //okgo 初始化配置
        OkGo.getInstance().init(app)
                .setOkHttpClient(getOkGoBuilder().build())               //全局统一的客户端
                .setRetryCount(1);

    }


    /**
     * 获取okgo 的配置
     * 可以配置log
     */
    private static OkHttpClient.Builder getOkGoBuilder(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READTIME, TimeUnit.SECONDS);
        builder.connectTimeout(READTIME,TimeUnit.SECONDS);

        //log配置
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");    //log打印级别，决定了log显示的详细程度
        // BASIC prints only the request line and response status, without headers or bodies.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(java.util.logging.Level.INFO);                               //添加OkGo默认debug日志
        builder.addInterceptor(loggingInterceptor);
        // Application interceptors run in the order they are added, so this one runs after the
        // logging interceptor on each request.
        builder.addInterceptor(BuildService.SERVER_SETTING);

        //使用内存保持cookie，app退出后，cookie消失
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));

        //https 使用系统默认的证书校验
        return builder;
    }


    /**
     * Unlike the upload helpers, the Authorization value comes from the caller rather than from
     * MyApplication. A null listener makes this a no-op even when the bean is present.
     */
    public static <D extends BaseBean, T extends BaseResult> void postData(String url, D d,
                                                                           String token, OkGoCallback<T> listener) {
        Logger.d(GsonUtil.toJson(d));
        if(d != null && listener != null){
            HashMap<String, String> params = BeanUtil.toHashMap(d);
            // The bean is serialized a second time here and sent as the raw JSON body, not as form
            // fields.
            OkGo.<String>post(url).upJson(GsonUtil.toJson(d)).headers("Authorization", token).execute(listener);
        }else if(listener != null){
            listener.netError(dataError);
        }
    }



    public static <D extends BaseBean, T extends BaseResult> void uploadOneFile( String url, D d,
                                                                                 File file, OkGoCallback<T> listener) {
        // An invalid url or a null listener makes the call return silently, with no netError,
        // unlike postData.
        if(BaseUtil.isValid(url) && listener != null){
            PostRequest<String> request = null;
            if(d != null){
                HashMap<String, String> params = BeanUtil.toHashMap(d);
                // The bean's fields become multipart form fields, one string per key from
                // BeanUtil.toHashMap.
                request = OkGo.<String>post(url).params(params);
            }else {
                request = OkGo.post(url);
            }

            if(file != null){
                // The part is named file; with a null file the request is still sent, carrying
                // only the bean fields.
                request.params("file", file);
            }

            request.headers("Authorization", MyApplication.getApplication().getToken());
            // Multipart is forced so that the encoding stays the same whether or not any file part
            // was added.
            request.isMultipart(true).execute(listener);
        }
    }

    public static <D extends BaseBean, T extends BaseResult> void uploadFile(String url, D d,
                                                                             List<File> list, OkGoCallback<T> listener) {
        if(BaseUtil.isValid(url) && listener != null){
            PostRequest<String> request = null;
            if(d != null){
                HashMap<String, String> params = BeanUtil.toHashMap(d);
                request = OkGo.<String>post(url).params(params);
            }else {
                request = OkGo.post(url);
            }

            // Every file in the list is sent under the same part name, files.
            request.addFileParams("files", list);
            request.headers("Authorization", MyApplication.getApplication().getToken());
            request.isMultipart(true).execute(listener);
        }
    }

    public static <D extends BaseBean, T extends BaseResult> void uploadFile2(String url, D d,
                                                                             List<File> list,List<File> list2, OkGoCallback<T> listener) {
        if(BaseUtil.isValid(url) && listener != null){
            PostRequest<String> request = null;
            if(d != null){
                HashMap<String, String> params = BeanUtil.toHashMap(d);
                request = OkGo.<String>post(url).params(params);
            }else {
                request = OkGo.post(url);
            }

            request.addFileParams("files", list);
            // The second list goes under its own part name, so the server can tell contractFiles
            // apart from files.
            request.addFileParams("contractFiles", list2);
            request.headers("Authorization", MyApplication.getApplication().getToken());
            request.isMultipart(true).execute(listener);
        }
    }

    /**
     * Same as uploadFile, but as a PUT request.
     */
    public static <D extends BaseBean, T extends BaseResult> void uploadFilePut( String url, D d,
                                                                                 List<File> list, OkGoCallback<T> listener) {
        if(BaseUtil.isValid(url) && listener != null){
            PutRequest<String> request = null;
            if(d != null){
                HashMap<String, String> params = BeanUtil.toHashMap(d);
                request = OkGo.<String>put(url).params(params);
            }else {
                request = OkGo.put(url);
            }

            request.addFileParams("files", list);
            request.headers("Authorization", MyApplication.getApplication().getToken());
            request.isMultipart(true).execute(listener);
        }
    }

    /**
     * PUT counterpart of uploadFile2, with the same two part names.
     */
    public static <D extends BaseBean, T extends BaseResult> void uploadFilePut2( String url, D d,
                                                                                  List<File> list,List<File> list2, OkGoCallback<T> listener) {
        if(BaseUtil.isValid(url) && listener != null){
            PutRequest<String> request = null;
            if(d != null){
                HashMap<String, String> params = BeanUtil.toHashMap(d);
                request = OkGo.<String>put(url).params(params);
            }else {
                request = OkGo.put(url);
            }

            request.addFileParams("files", list);
            request.addFileParams("contractFiles", list2);
            request.headers("Authorization", MyApplication.getApplication().getToken());
            request.isMultipart(true).execute(listener);
        }
    }

    /**
     * PUT counterpart of uploadOneFile; a null file again leaves only the bean fields.
     */
    public static <D extends BaseBean, T extends BaseResult> void uploadOneFilePut( String url, D d,
                                                                                    File file, OkGoCallback<T> listener) {
        if(BaseUtil.isValid(url) && listener != null){
            PutRequest<String> request = null;
            if(d != null){
                HashMap<String, String> params = BeanUtil.toHashMap(d);
                request = OkGo.<String>put(url).params(params);
            }else {
                request = OkGo.put(url);
            }

            if(file != null){
                request.params("file", file);
            }

            request.headers("Authorization", MyApplication.getApplication().getToken());
            request.isMultipart(true).execute(listener);
        }
    }
}
