/*
 * Bank row that Gson fills from the JSON keys BankID and BankDesc.
 */
package com.example.yiqi_kaluo.entity;

/**
 * 银行
 * */
public class Shouyeyinghang {

    private String BankID;
    private String BankDesc;

    public String getBankID() {
        return BankID;
    }

    public String getBankDesc() {
        return BankDesc;
    }
}
