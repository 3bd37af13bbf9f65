package com.letv.component.core.http.bean;

import java.io.Serializable;

/**
 * 所有解析结果的基类型: LetvHttpAsyncRequest.parseData 返回它, LetvDataHull.bean 持有它
 */
public interface LetvBaseBean extends Serializable {
}
