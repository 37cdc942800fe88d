/*
 * Opens a url in whatever external app handles an ACTION_VIEW intent for it. Because the
 * constructor is private, the one instance is the static field in UrlOutsideHelperInstance, and
 * callers reach it through Companion.getInstance(). JVM class initialization creates that field
 * once.
 */
package com.briretra.baseproject.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开外部链接的帮助类
 */
public final class UrlOutsideHelper {

    private UrlOutsideHelper(){}

    /**
     * 打开外部链接
     */
    public void startUrl(Context context, String url){
        // Uri.parse does not check the string; if no installed app can handle the intent,
        // startActivity throws.
        Uri uri = Uri.parse(url);
//        使用隐式意图启动外部Activity
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
//        开启一个新的activity
        context.startActivity(intent);
    }

    /**
     * 对Companion进行特殊的
     * 处理  单例模式 JVM单例
     * 保证线程的安全性
     */
    public final static class UrlOutsideHelperInstance {
        public final static UrlOutsideHelperInstance INSTANCE = new UrlOutsideHelperInstance();
        /**
         * Both static fields are set when UrlOutsideHelperInstance is first loaded.
         */
        private final static UrlOutsideHelper instanceBean = new UrlOutsideHelper();

        public final UrlOutsideHelper getInstanceBean(){
            return instanceBean;
        }

        private UrlOutsideHelperInstance(){}
    }

    /**
     * 伴生类
     * 就类似于JAVA的static定义方法，可以直接用类名进行访问
     */

    public final static Companion Companion = new Companion();
    public final static class Companion{
        private Companion(){}
        /**
         * Returns the same shared instance on every call.
         */
        public UrlOutsideHelper getInstance(){
            return UrlOutsideHelperInstance.INSTANCE.getInstanceBean();
        }
    }

}
