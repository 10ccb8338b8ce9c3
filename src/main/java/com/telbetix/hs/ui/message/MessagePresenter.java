/*
 * Wraps the user service's paged message list request for a presenter, passing it through
 * NetworkTransformer with the presenter's mView and a flag for showing a progress bar.
 */
package com.telbetix.hs.ui.message;

import com.telbetix.hs.bean.MessageListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class MessagePresenter extends BasePresenter {


    /**
     * Type, page and page size go to the service as strings; the request runs when the returned
     * Observable is subscribed.
     */
    public Observable<List<MessageListBean>> getMessageList(String type, String page, String pageSize, boolean showProgressBar) {
        return RetrofitClient.getUserService()
                .messageList(type, page, pageSize)
                .compose(new NetworkTransformer<>(mView, showProgressBar));
    }
}
