/*
 * Card type row that Gson fills from the JSON keys CardID and CardDesc.
 */
package com.example.yiqi_kaluo.entity;

/**
 * 卡种
 * */
public class KaZhong {

    private String CardID;
    private String CardDesc;

    public String getCardID() {
        return CardID;
    }

    public String getCardDesc() {
        return CardDesc;
    }
}
