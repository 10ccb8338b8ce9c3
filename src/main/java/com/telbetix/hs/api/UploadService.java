/*
 * Declares the Retrofit endpoints for uploading images as form-encoded POSTs; each returns an
 * RxJava Observable of the server's BaseBean wrapper.
 */
package com.telbetix.hs.api;

import com.telbetix.hs.bean.UploadBean;
import com.telbetix.hs.bean.UploadMultiResultBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * description：文件上传
 */
public interface UploadService {

    /**
     * Sends every image in a single string under the upload field, and expects one result per
     * image in the returned list.
     */
    @FormUrlEncoded
    @POST("app/Upload/imageMultiUpLoad")
    Observable<BaseBean<List<UploadMultiResultBean>>> uploadImageMulti(@Field("upload") String imgs);

    /**
     * Posts one image under the same upload field; the reply wraps a single UploadBean.
     */
    @FormUrlEncoded
    @POST("app/Upload/imageUpLoad")
    Observable<BaseBean<UploadBean>> imageUpload(@Field("upload") String img);
}
