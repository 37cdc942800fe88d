/*
 * Service base that ties each instance's lifetime to EventBus registration and to AppManager's
 * service list: onCreate registers with both and caches the Resources, and onDestroy unregisters
 * from both before the superclass runs.
 */
package com.briretra.baseproject.base.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;

import com.briretra.baseproject.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * 基础service 需在清单文件注册service
 */
public abstract class BaseService extends Service {
    private static final boolean DEBUG=false;

    /**
     * Both come from the runtime class, so each subclass gets its own full and simple class name.
     */
    protected final String action = getClass().getName();
    protected final String tag = getClass().getSimpleName();

    /**
     * 创建Service的时候 初始化资源 和注册eventBus 并添加
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addService(this);
        resources = getResources();
    }

    protected Resources resources;
    /**
     * 销毁之前 释放资源
     */
    @Override
    public void onDestroy() {
        // Unregistering first keeps events from reaching the service after it is destroyed.
        EventBus.getDefault().unregister(this);//注销
        AppManager.getAppManager().removeService(this); //移除
        super.onDestroy();
    }

    /**
     * 接收eventbus 的消息数据 方法标签 @Subscribe
     * @param msg 接收的数据
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessage(Object msg){

    }

    /**
     * 开始服务
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
