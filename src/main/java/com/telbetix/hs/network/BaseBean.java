/*
 * Response envelope from the server: a status code, an info message, a timestamp and a payload of
 * any type in data. toString labels status as code and info as msg.
 */
package com.telbetix.hs.network;

/**
 *
 * 实体公共部分，根据服务器返回的json数据会发生相应的变化
 */

public class BaseBean<T> {

    public int status;//返回的状态码
    public String info;//返回的提示信息
    public long time;//时间戳

    /**
     * Generic payload whose type comes from each use site.
     */
    public T data;//返回数据

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + status +
                ", msg='" + info + '\'' +
                ", time=" + time +
                ", data=" + data +
                '}';
    }
}
