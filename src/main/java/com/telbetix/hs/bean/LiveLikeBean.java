package com.telbetix.hs.bean;

public class LiveLikeBean {
    public int like_num;
}
