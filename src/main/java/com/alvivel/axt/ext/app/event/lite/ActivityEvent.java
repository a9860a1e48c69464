package com.alvivel.axt.ext.app.event.lite;

/**
 * Event names passed as plain strings, for example to LiteEventDispatcher. Each value equals its
 * constant's name, so the names stay distinct.
 */
public interface ActivityEvent {

    /**
     *  从数据库中获取集合数据, 并刷新UI. 后台不会从 Server 获取额外数据
     * */
    String FETCH_LIST_LOCAL_ONLY = "FETCH_LIST_LOCAL_ONLY";

    /**
     *  从Server 中获取集合数据, 不会独立改变并刷新UI. 而是保存数据到数据库.由数据库 dispatch 新事件再通知界面
     * */
    String FETCH_LIST_REMOTE_ONLY = "FETCH_LIST_REMOTE_ONLY";

    /**
     * 只从数据库中获取数据时时,做一件事情动作, 获取消息后,再在服务器获取新结果. 服务器获取后,自动插入数据库,并通知UI.
     * */
    String FETCH_LIST_LOCAL_THEN_BOTH = "FETCH_LIST_LOCAL_THEN_BOTH";

    /**
     * 首先从 Server 中获取集合数据, 更新到数据库, 再从数据重新获取新集合, 并刷新UI.
     * */
    String FETCH_LIST_BOTH = "FETCH_LIST_BOTH";


    /**
     *  从数据库中获取单数据, 并刷新UI. 后台不会从 Server 获取额外数据
     * */
    String FETCH_INSTANCE_LOCAL_ONLY = "FETCH_INSTANCE_LOCAL_ONLY";

    /**
     *  从Server 中获取单个数据, 不会独立改变并刷新UI. 而是保存数据到数据库.由数据库 dispatch 新事件再通知界面
     * */
    String FETCH_INSTANCE_REMOTE_ONLY = "FETCH_INSTANCE_REMOTE_ONLY";

    /**
     * 只从数据库中获取数据时时,做一件事情动作, 获取消息后,再在服务器获取新结果. 服务器获取后,自动插入数据库,并通知UI.
     * */
    String FETCH_INSTANCE_LOCAL_THEN_BOTH = "FETCH_INSTANCE_LOCAL_THEN_BOTH";

    /**
     * 首先从 Server 中获取集合数据, 更新到数据库, 再从数据重新获取新集合, 并刷新UI.
     * */
    String FETCH_INSTANCE_BOTH= "FETCH_INSTANCE_BOTH";





    /**
     * Lifecycle and remote-call event names. Like the fetch modes above, each value is the
     * constant's own name.
     */
    String ON_CREATE = "ON_CREATE";

    String ON_RESUME = "ON_RESUME";

    String ON_REMOTE_SUCCESS = "ON_REMOTE_SUCCESS";

    /**
     * 调用 onRemoteComplete 方法而抛出的事件
     * */
    String ON_REMOTE_COMPLETE = "ON_REMOTE_COMPLETE";

    String ON_REMOTE_ERROR = "ON_REMOTE_ERROR";

    /**
     * 刷新红点
     * */
    String REFRESH_RED_DOT = "REFRESH_RED_DOT";
}
