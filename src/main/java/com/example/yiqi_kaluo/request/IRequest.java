/*
 * NewSender appends getMethod() to its server address and parses the reply with getEntityClass()
 * as T.
 */
package com.example.yiqi_kaluo.request;

/**
 * 请求：发送到服务器的方法名，请求对象的字段即参数，返回实体的类型
 * */
public interface IRequest<T> {

    String getMethod();

    Class<T> getEntityClass();
}
