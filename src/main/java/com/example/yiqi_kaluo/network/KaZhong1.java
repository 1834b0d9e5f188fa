/*
 * Card-type request whose id and strWhere fields are never read in Java; they exist only so that
 * Gson sends them as the JSON body to the "KaZhong" path.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.KaZhong;
import com.example.yiqi_kaluo.request.IRequest;

/**
 * 银行的卡种
 * */
public class KaZhong1 implements IRequest<KaZhong> {

    private String id;
    private String strWhere;//查询条件

    public KaZhong1(String id, String strWhere) {
        this.id = id;
        this.strWhere = strWhere;
    }

    @Override
    public String getMethod() {
        return "KaZhong";
    }

    @Override
    public Class<KaZhong> getEntityClass() {
        return KaZhong.class;
    }
}
