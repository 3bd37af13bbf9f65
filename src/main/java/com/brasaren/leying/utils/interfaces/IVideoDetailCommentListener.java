package com.brasaren.leying.utils.interfaces;

/**
 * 片评页面的接口
 * 
 */
public interface IVideoDetailCommentListener {
}
