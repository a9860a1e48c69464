package com.alvivel.android.library.network;

/**
 * @file HTTPStatus.java
 * @brief Request/Response HTTPStatus define
 *
 */
public class HTTPStatus {
    /**
     * 其他未定义的状态
     */
    public static final int Others_xxx = 999;

    /**
     * 请求值域检核失败
     */
    public static final int BadRequest_400 = 400;

    /**
     * 请求未授权
     */
    public static final int Unauthorized_401 = 401;

    /**
     * 请求拒绝
     */
    public static final int Forbidden_403 = 403;

    /**
     * 服务端无该资源或该资源不存在
     */
    public static final int NotFound_404 = 404;

    /**
     * 请求方法不符合服务端要求
     */
    public static final int MethodNotAllowed_405 = 405;

    /**
     * 服务端不接受request的内容，或格式、或状态(与协议不符合)
     */
    public static final int Conflict_409 = 409;

    /**
     * 服务接口已移除或转移到另一URI
     */
    public static final int Gone_410 = 410;

    /**
     * 课程人数已达上限
     */
    public static final int PUBLIC_CLAZZ_FULL_412 = 412;

    /**
     * 训练课课程人数已达上限
     */
    public static final int TRAINING_CLAZZ_FULL_413 = 413;

    /**
     * 资源已创建
     */
    public static final int Created_201 = 201;

    /**
     * 服务不可用
     */
    public static final int Service_Unavailable_503 = 503;

    /**
     * request正常处理，返回此response
     */
    public static final int OK_200 = 200;
}
