/*
 * Bank-list request: Gson sends its id and strWhere fields as the JSON body to the "Shouyeyinhang"
 * path, and the reply's rows are read as Shouyeyinghang.
 */
package com.example.yiqi_kaluo.network;

import com.example.yiqi_kaluo.entity.Shouyeyinghang;
import com.example.yiqi_kaluo.request.IRequest;

/**
 * 银行列表
 * */
public class Shouyeyinhang1 implements IRequest<Shouyeyinghang> {

    private String id;
    private String strWhere;//查询条件

    public Shouyeyinhang1(String id, String strWhere) {
        this.id = id;
        this.strWhere = strWhere;
    }

    @Override
    public String getMethod() {
        return "Shouyeyinhang";
    }

    @Override
    public Class<Shouyeyinghang> getEntityClass() {
        return Shouyeyinghang.class;
    }
}
