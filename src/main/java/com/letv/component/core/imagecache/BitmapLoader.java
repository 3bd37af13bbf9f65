/*
 * Loads an image for an ImageView on a shared worker pool. execute reads the bitmap from a cache
 * file named by the MD5 hex of the URL, or downloads it into that file, and stores it in
 * BitmapManager. The result goes into a BitmapResultTask, which is posted to the main thread
 * unless execute is already running there, and that task calls showBitmap. The view's tag, set to
 * the URL in the constructor, is checked before drawing, so a view reused for another URL ignores
 * older results. Cancellation is checked before loading and again before showing.
 */
package com.letv.component.core.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.letv.component.core.async.LetvBaseTaskImpl;
import com.letv.component.core.async.LetvThreadPoolFactory;
import com.letv.component.core.async.ThreadPoolOptions;
import com.letv.component.utils.BitmapUtils;
import com.letv.component.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class BitmapLoader extends LetvBaseTaskImpl {

	public ImageView imageView;
	private String url;
	private String cacheDir;
	/**
	 * Bound to the main looper, so results reach the view on the UI thread whichever pool thread
	 * runs execute.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private int targetWidth,targetHeight;
	
	static{
		// Runs once per class load, so every loader shares this one pool of 5 threads.
		ThreadPoolOptions opt = new ThreadPoolOptions();
		opt.priority = 6;
		opt.threadCount = 5;
		opt.waitTime = 1000;
		opt.retryOnFail = false;
		opt.poolName = "bitmapLoader";
		//生成线程池
		threadPool = LetvThreadPoolFactory.create(opt);
	}

	/**
	 * Tags the view with the URL, so only the view's latest loader draws on it. Sizes of 0 show
	 * the bitmap unscaled.
	 */
	public BitmapLoader(ImageView imageView, String url, String cacheDir, int targetWidth, int targetHeight){
		this.imageView = imageView;
		this.url = url;
		this.cacheDir = cacheDir;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		imageView.setTag(url);
	}
	
	/**
	 * Returns null when cancelled, when neither the cache file nor the download gives a bitmap, or
	 * on any exception, which is printed and swallowed.
	 */
	private LoadedBitmap loadBitmap(){
		if(isCancelled())return null;
		LoadedBitmap item = null;
		try {
			String fileName = MD5.md5Hex(url);
			Bitmap bitmap = null;
			//防止缓存路径不存在
			File dir = new File(cacheDir);
			if(!dir.exists()){
				// Missing parent directories are created too, before the cache file is opened.
				dir.mkdirs();
			}
			File cachedFile = new File(cacheDir,fileName);
			//如果文件存在，从文件中读取。否则从网络下载
			if(cachedFile.exists()){
				//缓存文件存在,读取缓冲。如果该文件为空,重新下载
				if(cachedFile.length() == 0){
					// A zero-length cache file counts as missing and is downloaded again.
					bitmap = downloadBitmap(url, cachedFile);
				}else{
					bitmap = BitmapFactory.decodeFile(cachedFile.getAbsolutePath());
				}
			}else{
				bitmap = downloadBitmap(url, cachedFile);
			}
			// A partial or undecodable file is not kept, so the next load downloads it again.
			if(bitmap == null){
				cachedFile.delete();
			}
			//放入缓存
			if(bitmap != null){
				BitmapManager.put(bitmap, url);
				item = new LoadedBitmap();
				item.url = url;
				item.bitmap = bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
	
	final protected void showBitmap(LoadedBitmap item){
		// If the view was given to a newer loader for another URL, its tag no longer matches and
		// this result is dropped; a null item draws nothing.
		if(item!= null && item.url.equals(imageView.getTag())){
			// Scales only when both sizes are positive; for example, 200 by 0 shows the bitmap as
			// decoded.
			if(targetWidth > 0 && targetHeight > 0){
				Bitmap scaleImage = BitmapUtils.scaleBitmap(item.bitmap, targetWidth, targetHeight);
				imageView.setImageBitmap(scaleImage);
			}else{
				imageView.setImageBitmap(item.bitmap);
			}
		}
	}
	
    /**
     * Streams the response body into saveFile and then decodes that file, so the cached bytes and
     * the returned bitmap match. Returns null on a non-200 status, a missing entity or any
     * exception inside the try.
     */
    private static Bitmap downloadBitmap(String url,File saveFile) {
        //为线程池中的网络请求设置代理IP
        final String proxy = System.getProperty("http.proxyHost");
        final String portStr = System.getProperty("http.proxyPort");
        HttpParams params = new BasicHttpParams();
        // The proxy is used only when both system properties are set; a non-numeric port throws
        // before the try and reaches loadBitmap's catch.
        if(proxy != null && portStr != null){
        	int port = Integer.valueOf(portStr);
        	params.setParameter(
					ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(proxy, port));
        }
        final AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        final HttpGet getRequest = new HttpGet(url);
        getRequest.setParams(params);
        
        try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = entity.getContent();
                    //先写入文件
                    
                    outputStream = new FileOutputStream(saveFile);
                    byte[] buff = new byte[512];
                    int readLength = 0;
                    while((readLength = inputStream.read(buff)) != -1){
                    	outputStream.write(buff,0,readLength);
                    }
                    outputStream.flush();
                		
                    //从文件中读取图片返回
                    return BitmapFactory.decodeFile(saveFile.getAbsolutePath());
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if(outputStream != null){
                    	outputStream.close();
                    }
                    // Releases the entity after both streams are closed, whether or not the copy
                    // finished.
                    entity.consumeContent();
                }
            }
        } catch (Exception e) {
            // Could provide a more explicit error message for IOException or IllegalStateException
            getRequest.abort();
            Log.w("ImageDownloader", "Error while retrieving bitmap from " + url+"   "+e.toString());
        } finally {
            // Runs on every path, including the early return on a bad status, so each call's
            // client is closed.
            if (client != null) {
                client.close();
            }
        }
        return null;
    }

	@Override
	public final boolean execute() {
		if(!cancelled){
			//在线程池中，真正做加载任务
			LoadedBitmap item = loadBitmap();
			//设置任务完成后做的事
			Runnable taskFinished = new BitmapResultTask(this, item);
			// On a pool thread the result is posted; on the main thread it runs at once, so the
			// view updates before execute returns.
			if(Thread.currentThread() != Looper.getMainLooper().getThread()){
				mainHandler.post(taskFinished);
			}else{
				taskFinished.run();
			}
			// True when loading ran, false when the task was already cancelled.
			return true;
		}
		return false;
	}
	
}
