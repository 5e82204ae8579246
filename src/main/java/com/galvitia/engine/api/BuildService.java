/*
 * Builds Retrofit ApiService proxies over two OkHttp setups and caches each Retrofit instance in a
 * static field. With build(), every request gets an Authorization token header. A BASE_URL request
 * header can send it to the bid host, SERVER_SETTING then rewrites it, and it is logged with the
 * token redacted. build2(timeOut) uses a plain client with only a read timeout and logging, and
 * rebuilds it whenever a different timeout is asked for.
 */
package com.galvitia.engine.api;

import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildService {
	//定义网络请求的路径
	public static final String BASE_URL = "http://main.example/engine/";


	/**
	 * With the galvitia.server setting (Config.SERVER), every request goes to that server, its path kept.
	 */
	public static final Interceptor SERVER_SETTING = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			// An unset Config.SERVER, or one that HttpUrl.parse cannot read and so returns null
			// for, leaves the request untouched.
			HttpUrl server = Config.SERVER == null ? null : HttpUrl.parse(Config.SERVER);
			if (server == null) {
				return chain.proceed(chain.request());
			}
			// Only scheme, host and port come from the setting; the request's own path and query
			// stay, and any path in the setting is ignored.
			HttpUrl url = chain.request().url().newBuilder()
					.scheme(server.scheme()).host(server.host()).port(server.port()).build();
			return chain.proceed(chain.request().newBuilder().url(url).build());
		}
	};

	private static Retrofit retrofit;
	private static Retrofit retrofitTimeout;
	private static int retrofitTimeoutValue;


	public static ApiService build() {
		if (retrofit == null) {
			retrofit = new Retrofit.Builder()
					.baseUrl(BASE_URL)
					.addConverterFactory(GsonConverterFactory.create())
					.client(defaultOkHttpClient())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build();
		}
		return retrofit.create(ApiService.class);
	}


	private static OkHttpClient defaultOkHttpClient() {
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BODY);
		// keep the token out of the request log
		logging.redactHeader("Authorization");
		// Interceptors run in the order added: the token and BASE_URL step first, then
		// SERVER_SETTING, which can override even the bid host. Every timeout is 500000 ms, i.e.
		// 500 seconds, and logging, as a network interceptor, sees the request as finally sent.
		return new OkHttpClient.Builder()
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						// The token is added first, so both the request passed on when no BASE_URL
						// header exists and the copy in builder below carry it.
						Request request = chain.request()
								.newBuilder()
								.addHeader("Authorization", MyApplication.getApplication().getToken())
								.build();
						HttpUrl oldUrl = request.url();
						HttpUrl httpUrl = null;
						Request.Builder builder = request.newBuilder();

						List<String> headers = request.headers("BASE_URL");

						if (headers != null && headers.size() > 0) {
							// a "BASE_URL" header of "engine-bid/" sends the request to the bid host
							if ("engine-bid/".equals(headers.get(0))) {
								// A plain text replace of the BASE_URL prefix keeps the path after
								// it, e.g. BASE_URL + order/list becomes the bid prefix +
								// order/list; a URL without that prefix is left as is.
								String newUrl = oldUrl.toString().replace(BASE_URL, "http://bid.example/engine-bid/");
								httpUrl = HttpUrl.parse(newUrl);
							} else {
								//这是默认的线上 也无需操作
								httpUrl = oldUrl;
							}

						} else {
							//就算接口没有携带这个 Header 也依旧能保持App 原接口地址是线上地址的特性。
							return chain.proceed(request);
						}
						return chain.proceed(builder.url(httpUrl).build());

					}
				})
				.addInterceptor(SERVER_SETTING)
				.readTimeout(500000, TimeUnit.MILLISECONDS)
				.connectTimeout(500000, TimeUnit.MILLISECONDS)
				.writeTimeout(500000, TimeUnit.MILLISECONDS)
				.callTimeout(500000, TimeUnit.MILLISECONDS)
				.addNetworkInterceptor(logging)
				.build();
	}


	public static ApiService build2(int timeOut) {
		// Rebuilds only when the timeout changes: build2(3000) twice reuses one instance, and a
		// following build2(5000) replaces it.
		if (retrofitTimeout == null || retrofitTimeoutValue != timeOut) {
			retrofitTimeoutValue = timeOut;
			// Unlike build(), no RxJava2 call adapter is registered, and the client gets none of
			// the token, BASE_URL or server interceptors.
			retrofitTimeout = new Retrofit.Builder()
					.baseUrl(BASE_URL)
					.addConverterFactory(GsonConverterFactory.create())
					.client(defaultOkHttpClient2(timeOut))
					.build();
		}
		return retrofitTimeout.create(ApiService.class);
	}


	private static OkHttpClient defaultOkHttpClient2(int timeOut) {
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BODY);
		// keep the token out of the request log
		logging.redactHeader("Authorization");
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.readTimeout(timeOut, TimeUnit.MILLISECONDS);
		builder.addInterceptor(logging);
		return builder.build();
	}
}
