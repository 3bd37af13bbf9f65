/*
 * Handles a user's request to download a VideoBean. It checks network availability, free space and
 * whether the video id is already managed, and shows a toast explaining any refusal. An accepted
 * bean is turned into a DownloadEntity, queued on the DownloadManager's pendingEntities list and
 * flushed. Network-type warnings are shown before and after queuing. sourceType is set in
 * requestDownload and read by addToDownload, so it holds the clarity of the latest request.
 */
package com.brasaren.leying.utils.download.video;

import android.app.Activity;
import android.content.Context;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.ToastUtils;

import java.util.ArrayList;

public class DownloadVideoRequest {
	private Context context;
	private SDCardCapacityManager capacityManager;
    private int sourceType;
    private DownloadManager manager;
   
	public DownloadVideoRequest (Activity activity) {
		this.context = activity;
		capacityManager = SDCardCapacityManager.getInstance(activity);
		manager = AppContext.getDownloadManager();
	}
	
	 public final void requestDownload(VideoBean bean) {
	        if (!NetworkUtils.isNetworkAvailable(context)) {
	            ToastUtils.showShort(context,R.string.toast_net);
	            return;
	        }

     if (bean == null) {
         return;
     }

        // The download count rises before the space and duplicate checks, so requests refused
        // below are still counted.
        SharedPreManager.increaseVideoDownloadCount();
        
        double usableSize = capacityManager.getFreeSize();

        if (usableSize <= 100.0) {
            ToastUtils.showShort(context,R.string.sd_full);
            return;
        }

        if (manager.hasVid(String.valueOf(bean.getVid()))) {
            ToastUtils.showShort(context,R.string.download_loading);
            return;
        }

        sourceType = CommonUtils.getDefaultClarity();
        // With network type 1 and the preference off, only a long toast is shown; the download
        // still proceeds.
        if (NetworkUtils.getNetworkType(context) == 1) {
            if (!SharedPreManager.isNotWifi()) {
                ToastUtils.showLong(context, R.string.loading_notwifi);
            }
        }
        
        //添加到下载列表
        if (!addToDownload(bean)) {
            return;
        }
    
        //判断网络状态
        if (NetworkUtils.getNetworkType(context) == 2) {
            ToastUtils.showShort(context,R.string.download_loading_2g);
        } else if (NetworkUtils.getNetworkType(context) == 1) {
        	if (SharedPreManager.isNotWifi()) {
        		ToastUtils.showShort(context,R.string.download_loading_2g);
        	}
        }
    }
    
    private boolean addToDownload(VideoBean bean) {
    	// The entity is appended to the manager's shared pending list, which is created on first
    	// use. The flush runs whenever that list is non-empty, including entities left from
    	// earlier calls. The result is false only when no entity was built and nothing was
    	// pending.
    	boolean isAdded = false;
    	DownloadEntity entity = this.toDownloadEntity(bean, sourceType);
    	if (entity != null) {
    		if (manager.pendingEntities == null) {
    			manager.pendingEntities = new ArrayList<>();
    		}
    		manager.pendingEntities.add(entity);
		} 
    	
    	if (manager.pendingEntities != null && manager.pendingEntities.size() > 0) {
    		manager.flushPendingEntities();
    		isAdded = true;
    	}

    	if (!isAdded) {
    		ToastUtils.showShort(context,R.string.download_add_no);
    	}
    	return isAdded;
    }

    private DownloadEntity toDownloadEntity(VideoBean bean,
                                            int clarity) {
        // A null bean or blank vid yields null. Otherwise the bean's fields are copied into the
        // entity setters exactly as written below, with a fixed media name when the source is
        // blank and image falling back to imagelink.
        if ((bean == null) || (StringUtils.isBlank(bean.getVid())))
            return null;
        DownloadEntity entity = new DownloadEntity();
        entity.setVideoId(String.valueOf(bean.getVid()));
        entity.setDisplayName(bean.getTitle());
        entity.setCoverUrl(String.valueOf(bean.getVideo_type()));
        if (StringUtils.isBlank(bean.getSource()))
            entity.setMediaName("letv");
        else
            entity.setMediaName(bean.getSource());
        entity.setPath(DownloadFileHelper.getDefaultDownloadFolder(context));
        entity.setCurrClarity(clarity);
		entity.setPlayUrl(String.valueOf(bean.getVid()));
		if (StringUtils.isBlank(bean.getImage()))
			entity.setClarityCode(bean.getImagelink());
		else
            entity.setClarityCode(bean.getImage());
        entity.setRetryCount(bean.getDuration());
        return entity;
	}

}
