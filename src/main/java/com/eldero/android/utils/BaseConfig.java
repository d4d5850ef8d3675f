/*
 * Holds non-final static strings: five page addresses, a splash image address and a version label.
 */
package com.eldero.android.utils;

/**
 * AppConfig工具类
 */

public class BaseConfig {
    /**
     * The five page fields differ only in their column number, 533 to 537 in order.
     */
    public static String FRIST = "http://m.portal-site.example/col/col533/index.html";
    public static String SECOND = "http://m.portal-site.example/col/col534/index.html";
    public static String THIRD = "http://m.portal-site.example/col/col535/index.html";
    public static String FOURTH = "http://m.portal-site.example/col/col536/index.html";
    public static String FIFTH = "http://m.portal-site.example/col/col537/index.html";

    public static String SPLASH = "http://m.portal-site.example/app/login.png";
    public static String VERSION = "1.0";
}
