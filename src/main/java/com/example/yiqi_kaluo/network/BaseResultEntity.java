/*
 * Gson sets whichever keys the reply has, so a list reply leaves getRespSingResult() null, and a
 * single reply leaves getRespResult() null.
 */
package com.example.yiqi_kaluo.network;

import java.util.List;

/**
 * 服务器返回：列表 respResult 或单个实体 respSingResult
 * */
public class BaseResultEntity<T> {

    private List<T> respResult;
    private T respSingResult;

    public List<T> getRespResult() {
        return respResult;
    }

    public T getRespSingResult() {
        return respSingResult;
    }
}
