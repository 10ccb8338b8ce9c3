package com.telbetix.hs.bean;

import java.util.List;

public class ImageBean {
    public List<String> upload;
}
