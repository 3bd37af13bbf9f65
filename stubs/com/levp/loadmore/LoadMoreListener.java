// Replacement for the load-more list library (com.levp.loadmore): asked to load the next page.
package com.levp.loadmore;

public interface LoadMoreListener {

    void onLoadMore();
}
