/*
 * Retrofit interface that posts a query-parameter map as JSON content and emits the parsed
 * TokenBean through an RxJava Observable.
 */
package com.telbetix.hs.ui.mine.customerservice.network;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CustomerService {
    /**
     * Absolute URL, so Retrofit sends this request here rather than relative to any base URL.
     */
    String token = "https://a1.easemob.com/YOUR_ORG_NAME/YOUR_APP_NAME/token";
    String url = "https://a1.easemob.com/YOUR_ORG_NAME/YOUR_APP_NAME/";

    @Headers("Content-Type: application/json")
    @POST(token)
    Observable<TokenBean> easeUiToken(@QueryMap Map<String, String> params);
}
