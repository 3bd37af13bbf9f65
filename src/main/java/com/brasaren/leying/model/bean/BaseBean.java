package com.brasaren.leying.model.bean;

import java.io.Serializable;

/**
 * 所有实体需继承该接口，实现Serializable接口
 */
public interface BaseBean extends Serializable {

}
