/*
 * Builds one Retrofit on first use and rebuilds it only when the chosen base URL changes. Each
 * getter asks the current Retrofit for a new proxy of its service interface. A host change
 * therefore reaches services obtained afterwards, while service objects already held keep using
 * the old Retrofit. The shared cache lives in two static fields guarded by the synchronized
 * retrofit() method.
 */
package com.telbetix.hs.network;

import android.text.TextUtils;

import com.telbetix.hs.SP;
import com.telbetix.hs.api.GoodsCartService;
import com.telbetix.hs.api.HostUrl;
import com.telbetix.hs.api.LiveService;
import com.telbetix.hs.api.LoginService;
import com.telbetix.hs.api.OrderService;
import com.telbetix.hs.api.SpecialService;
import com.telbetix.hs.api.ToolService;
import com.telbetix.hs.api.UploadService;
import com.telbetix.hs.api.UserService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The api services over one Retrofit. The base URL is the system property "hs.host" when set,
 * else HostUrl.HOST_URL; the signed-in user's token goes in the "token" header.
 */
public class RetrofitClient {

    /**
     * Cached instance, paired with baseUrl; both are read and written only inside the synchronized
     * retrofit().
     */
    private static Retrofit retrofit;
    private static String baseUrl;

    /**
     * Synchronized so two threads cannot build two clients at once or see retrofit and baseUrl out
     * of step.
     */
    private static synchronized Retrofit retrofit() {
        // The property is read on every call, so setting "hs.host" at runtime switches hosts on
        // the next service request.
        String url = System.getProperty("hs.host", HostUrl.HOST_URL);
        // Built again only when the base URL changed since the last call.
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = SP.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            // header() replaces any existing "token" header rather than adding a
                            // second one.
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded only after a successful build; if Retrofit rejects the URL, the previous
            // instance and URL stay cached.
            baseUrl = url;
        }
        return retrofit;
    }

    public static LoginService getLoginService() {
        // create() is called each time, so every getter call returns a fresh proxy bound to
        // whatever Retrofit is current.
        return retrofit().create(LoginService.class);
    }

    public static UserService getUserService() {
        return retrofit().create(UserService.class);
    }

    public static OrderService getOrderService() {
        return retrofit().create(OrderService.class);
    }

    public static GoodsCartService getGoodsCartService() {
        return retrofit().create(GoodsCartService.class);
    }

    public static SpecialService getSpecialService() {
        return retrofit().create(SpecialService.class);
    }

    public static LiveService getLiveService() {
        return retrofit().create(LiveService.class);
    }

    public static ToolService getToolService() {
        return retrofit().create(ToolService.class);
    }

    public static UploadService getUploadService() {
        return retrofit().create(UploadService.class);
    }
}
