/*
 * Holds one menu entry and rewrites its url so the title query parameter carries the entry's own
 * title. getUrl calls replaceUrlParam, which reads the query with getParams, replaces or adds one
 * key, and rebuilds the url from the part before the first '?'.
 */
package com.cyrofen.mkshop.model.hpimprove;

import java.util.HashMap;
import java.util.Map;

/**
 * t1_2 分区 中的item实体类
 */

public class HpMenuModel {
    /**
     * imgtype:图标数字key
     * url:链接参数
     * title:名称（对应的文章或者视频名称）
     * pic:图标文件key
     */
    public String imgtype;
    public String pic;
    public String title;
    private String url;

    public String getUrl() {
        String newurl =url;
        // This is a plain substring test, so "title" anywhere in the url, not only as a query key,
        // triggers the rewrite. A null url throws here.
        if (newurl.contains("title")){
            newurl = replaceUrlParam(newurl,"title",title);
        }
        return newurl;
    }

    /**
     * 替换路由中参数
     *
     * @param str_url:原始的路由地址
     * @param param_key:参数key
     * @param param_value:参数新值
     * @return
     */
    public static String replaceUrlParam(String str_url, String param_key, String param_value) {
        String new_returnurl = "";
        // A url without a query gets null from getParams, so an empty map is used instead and the
        // result becomes the url plus "?key=value".
        Map<String, String> paramMap = getParams(str_url);
        if (paramMap == null)
            paramMap = new HashMap<String, String>();

        // Either way the old entry is replaced: a non-null value is stored, and a null value drops
        // the key.
        if (paramMap.containsKey(param_key)) {
            paramMap.remove(param_key);
            if (param_value != null && param_value != "")
                paramMap.put(param_key, param_value);
        } else {
            if (param_value != null && param_value != "")
                paramMap.put(param_key, param_value);
        }

        if (paramMap != null && paramMap.size() > 0) {
            int i = 0;
            // HashMap order is unspecified, so "p?x=1&title=a" may be rebuilt as
            // "p?title=New&x=1".
            for (Map.Entry<String, String> kv : paramMap.entrySet()) {
                if (i == 0)
                    new_returnurl += "?" + kv.getKey() + "=" + kv.getValue();
                else
                    new_returnurl += "&" + kv.getKey() + "=" + kv.getValue();
                i++;
            }
        }
        return str_url.split("[?]")[0] + new_returnurl;
    }

    /**
     * 获取路由中的参数集合
     *
     * @param url
     * @return
     */
    public static Map<String, String> getParams(String url) {
        int intPos = url.indexOf("?");

        Map<String, String> mapRequest;
        // intPos < 1 also rejects a '?' at position 0, so "?a=1" returns null, just like a url
        // with no '?'.
        if (null == url || url.length() < 1 || intPos < 1) {
            mapRequest = null;
        } else {
            mapRequest = new HashMap<>();
            String[] arrPram = url.substring(intPos+1).split("&");
            for (int i = 0; i < arrPram.length; i++) {
                // Only the text between the first and second '=' is kept, so "k=a=b" stores "a"; a
                // repeated key keeps its last value.
                String[] arrPramName = arrPram[i].split("=");
                // A pair with no '=' or an empty value is stored with an empty value. Keys and values are
                // lowercased, so original case is lost when the URL is rebuilt.
                mapRequest.put(arrPramName[0].toLowerCase(), arrPramName.length > 1 ? arrPramName[1].toLowerCase() : "");
            }
        }
        return mapRequest;
    }
}
