package com.telbetix.hs.api;

import com.telbetix.hs.bean.RegionBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

/**
 * Description: 通用接口
 */
public interface ToolService {

    /**
     * 省市区三级联动
     *
     * @return
     */
    @POST(HostUrl.TOOL_AREA)
    Observable<BaseBean<List<RegionBean>>> allRegion();
}
