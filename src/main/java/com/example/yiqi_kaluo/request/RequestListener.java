/*
 * NewSender calls exactly one of these per send and passes back the request it sent.
 */
package com.example.yiqi_kaluo.request;

import com.example.yiqi_kaluo.network.BaseResultEntity;

/**
 * 请求回调，在发送线程上调用
 * */
public interface RequestListener<T> {

    void onReceived(BaseResultEntity<T> result, IRequest<?> message);

    void onError(Exception e, IRequest<?> message);
}
