/*
 * Holds the page setup for the category screens as static JSON text. Each category string is an
 * object with a numeric type and a list of four tab entries. Each entry gives a relative page URL,
 * a tab title, an optional query key and value, and a pageFlag. allPages joins the six objects
 * into one JSON array, which OtherMainActivity parses with Gson into PageBean objects and searches
 * by type.
 */
package com.elvotec.kris.easyrent.ui.classify;

/**
 * 类别配置
 */

public class ClassifyConfig {

    public static String[] titleFilters = new String[]{"士多百货", "农特产", "美容美发", "美食", "易租", "民企直销"};

    public static String[] backFilters = new String[]{"购物车","商家中心"};

    /**
     * In each category the first three entries have pageFlag 0 and become web pages. The entry
     * with pageFlag 1 is dropped by OtherMainActivity and replaced with its native user fragment,
     * so this three-plus-one shape gives the four tabs that activity requires. The second entry of
     * each shopping category passes the key gc_id with a value specific to that category.
     */
    private static String SdbhPageJson = "{\"type\":2,\"list\":[{\"pageUrl\":\"wap/appindex.html\",\"pageText\":\"士多百货\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/product_list.html\",\"pageText\":\"商品\",\"pageId\":\"gc_id\",\"pageValue\":\"768\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/shopping.html\",\"pageText\":\"购物车\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/member/member.html\",\"pageText\":\"我的商城\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":1\n" +
            "}]}";
    private static String MscyPageJson = "{\"type\":3,\"list\":[{\"pageUrl\":\"appa/food/index.html\",\"pageText\":\"美食\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/product_list.html\",\"pageText\":\"商品\",\"pageId\":\"gc_id\",\"pageValue\":\"774\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/shopping.html\",\"pageText\":\"购物车\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/member/member.html\",\"pageText\":\"我的商城\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":1\n" +
            "}]}";
    private static String MrmfPageJson = "{\"type\":4,\"list\":[{\"pageUrl\":\"appa/beauty/index.html\",\"pageText\":\"美容美发\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/product_list.html\",\"pageText\":\"商品\",\"pageId\":\"gc_id\",\"pageValue\":\"764\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/shopping.html\",\"pageText\":\"购物车\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/member/member.html\",\"pageText\":\"我的商城\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":1\n" +
            "}]}";
    private static String NtcpPageJson = "{\"type\":5,\"list\":[{\"pageUrl\":\"appa/farmers/index.html\",\"pageText\":\"农特产\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/product_list.html\",\"pageText\":\"商品\",\"pageId\":\"gc_id\",\"pageValue\":\"771\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/shopping.html\",\"pageText\":\"购物车\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/member/member.html\",\"pageText\":\"我的商城\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":1\n" +
            "}]}";
    private static String MqzxPageJson = "{\"type\":8,\"list\":[{\"pageUrl\":\"wap/companyDirect.html\",\"pageText\":\"民企直销\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/product_list.html\",\"pageText\":\"商品\",\"pageId\":\"gc_id\",\"pageValue\":\"778\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/shopping.html\",\"pageText\":\"购物车\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"wap/tmpl/member/member.html\",\"pageText\":\"我的商城\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":1\n" +
            "}]}";
    /**
     * The forum category, type 6, keeps the same four-entry shape but points every entry at forum
     * pages. Its search entry carries the gc_id key with an empty value.
     */
    private static String SwzxPageJson = "{\"type\":6,\"list\":[{\"pageUrl\":\"appa/bbs/index.php\",\"pageText\":\"论坛\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"appa/bbs/index.php?c=forum&amp\",\"pageText\":\"搜索\",\"pageId\":\"gc_id\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"appa/bbs/index.php?c=edit&type=read&id=0&sortid=\",\"pageText\":\"唠叨\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":0\n" +
            "},{\"pageUrl\":\"appa/bbs/index.php?c=user\",\"pageText\":\"我的\",\"pageId\":\"\",\"pageValue\":\"\",\"pageFlag\":1\n" +
            "}]}";



    /**
     * The type numbers 2, 3, 5, 4, 8 and 6 appear once each in the array, so a lookup by type
     * finds at most one object. The line breaks inside the strings fall between JSON tokens and
     * are read as whitespace.
     */
    public static String allPages = "["+SdbhPageJson+ "," +MscyPageJson+ "," +NtcpPageJson + "," +MrmfPageJson + "," +MqzxPageJson + "," +SwzxPageJson+"]";

}
