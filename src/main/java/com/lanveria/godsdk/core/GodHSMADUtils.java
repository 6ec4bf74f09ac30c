package com.lanveria.godsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Resource lookups search only this app's package, and 0 means the name was not found.
 */
class GodHSMADUtils {
    /**
     * 通过控件名，获取控件Id
     *
     * @param context
     * @param viewName 控件名称
     * @return 控件Id，找不到时返回 0
     */
    public static int getViewId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id", context.getPackageName());
    }

    /**
     * 通过图片名，获取 mipmap 资源Id
     *
     * @param context
     * @param viewName 图片名称
     * @return mipmap 资源Id，找不到时返回 0
     */
    public static int getMipmapId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "mipmap", context.getPackageName());
    }

    /**
     * 通过布局名，获取布局Id
     *
     * @param context
     * @param viewName 布局名称
     * @return 布局Id，找不到时返回 0
     */
    public static int getLayoutId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "layout", context.getPackageName());
    }

    /**
     * 通过图片名，获取 drawable 资源Id
     *
     * @param context
     * @param bgImageName 图片名称
     * @return drawable 资源Id，找不到时返回 0
     */
    public static int getDrawableId(Context context, String bgImageName) {
        return context.getResources().getIdentifier(bgImageName, "drawable", context.getPackageName());
    }

    /**
     * 通过样式名，获取 StyleId
     *
     * @param activity  为了获取style 所对应的StyleId
     * @param styleName 样式名称
     * @return StyleId，找不到时返回 0
     */
    public static int getStyleId(Activity activity, String styleName) {
        return activity.getResources().getIdentifier(styleName, "style", activity.getPackageName());
    }


    /**
     * 从资源中 获取到的进出场动画
     *
     * @param activity 用于获取资源的Activity
     * @param anim     动画名称
     * @return 动画资源Id，找不到时返回 0
     */
    public static int getAnimId(Activity activity, String anim) {
        return activity.getResources().getIdentifier(anim, "anim", activity.getPackageName());
    }


    /**
     * 根据手机分辨率从dp的单位转成为px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机分辨率从px(像素)的单位转成为dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, which the cast turns
        // into 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 页面跳转 跳转到新的页面
     *
     * @param activity 当前的页面
     * @param jump2Activity     想要跳转的页面
     */
    public static void startActivity(Activity activity, String jump2Activity) {
        Intent it = new Intent();
        // The target must be a fully qualified class name, and it is looked up only inside this
        // app's own package.
        it.setClassName(activity.getPackageName(), jump2Activity);
        // Resolving first means an activity not declared in the manifest raises this
        // RuntimeException naming the class, before anything is launched.
        if (activity.getPackageManager().resolveActivity(it, 0) == null) {
            //如果在AndroidMainfest里面没有找到该Activity 就提示抛异常

            throw new RuntimeException("can not resolveActivity : " + jump2Activity);
        }
        activity.startActivity(it);
    }


    /**
     * Behaves the same as startActivity above.
     */
    public static void start2Activity(Activity activity, String jump2Activity) {
        Intent it = new Intent();
        it.setClassName(activity.getPackageName(), jump2Activity);
        if (activity.getPackageManager().resolveActivity(it, 0) == null) {
            //如果在AndroidMainfest里面没有找到该Activity 就提示抛异常

            throw new RuntimeException("can not resolveActivity : " + jump2Activity);
        }
        activity.startActivity(it);
    }


}
