/*
 * Add-card reply that Gson fills from the keys code and message; there are no setters.
 */
package com.example.yiqi_kaluo.entity;

/**
 * 增加银行卡的结果，code 为 "1" 时成功
 * */
public class ZengJayinhangka {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
