/*
 * Holds the result of one HTTP call: an error code, a message, the raw response text and a parsed
 * bean; errorCode stays 0 unless a failure sets it.
 */
package com.letv.component.core.http.bean;

public class LetvDataHull {
    /**
     * 错误码
     */
    public int errorCode;
    /**
     * 错误信息
     */
    public String message;
    /**
     * 返回的文本,可能是json或者html等文本
     */
    public String responseText;
    /**
     * 返回对象...
     */
    public LetvBaseBean bean;

    /**
     * 返回类型
     */
    public static interface DataType {
    }
}
