/*
 * Downloads one job's video with Apache HttpClient into savePath as the title plus .mp4. It
 * resumes from the bytes already on disk by sending a Range request. handleJob checks that both
 * names stay inside the folder, opens the file, sends the ranged GET, and accepts only a 206
 * reply. It appends the body in 1 KB reads, updating downloaded bytes and speed, and returns true
 * once downloaded bytes reach the file size. On failure it returns false, and some failures set an
 * exception type: 1 for timeouts, 2 for path or file problems, 3 for a full device and 4 for an
 * unavailable card.
 */
package com.brasaren.leying.utils.download.video;

import com.brasaren.leying.model.storage.FileManager;
import com.brasaren.leying.utils.PlayerUtils;
import com.brasaren.leying.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Mp4DownloadHandler implements DownloadHandler {

	/**
	 * Lombok's SneakyThrows lets IOExceptions from close, seek, getContent and the canonical path
	 * checks leave the method without a throws clause.
	 */
	@Override
	@SneakyThrows
	public final boolean handleJob(DownloadJob job) {
		HttpResponse response = null;
		HttpEntity httpEntity = null;
		RandomAccessFile rf = null;

		DownloadEntity entity = job.getEntity();
		String savePath = job.getSavePath();
		String nameWithoutExtension = entity.getTitle();
		String fileName = nameWithoutExtension + ".mp4";
		
		// The bare title and the .mp4 name must both resolve inside savePath. With savePath /a,
		// the title ../x resolves to /x and fails with type 2.
		if (!isInsideFolder(savePath, nameWithoutExtension) || !isInsideFolder(savePath, fileName)) {
			job.setExceptionType(2);
			return false;
		}
		
		FileManager.preparePath(savePath + "/" + entity.getTitle());
		
		try {
			File file = new File(savePath);
			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			job.setExceptionType(2);
			return false;
		}
		HttpParams httpParams = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);// 设置请求超时20秒
		HttpConnectionParams.setSoTimeout(httpParams, 20000); // 设置等待数据超时20秒
		HttpConnectionParams.setSocketBufferSize(httpParams, 40960);
		
		String url = entity.getDownloadUrl();
		HttpGet httpGet = new HttpGet(url);

		File videoFile = new File(savePath, fileName);
		InputStream inputStream = null;
		try {
			rf = new RandomAccessFile(videoFile, "rw");
			// The file's current length is the resume point, so a new empty file starts from byte
			// 0.
			job.setDownloadedBytes(rf.length());
		} catch (Exception e2) {
			e2.printStackTrace();
			if (rf != null) {
				rf.close();
			}
			job.setExceptionType(2);
			return false;
		}

		job.setFileSize(job.getFileSize());
		// 判断是否还有下载没有完毕
		if (job.getProgress() == 100) {
			// A job already at full progress returns success without making any request.
			rf.close();
			return true;
		}

		// 让上一次的指针继续下载
		// Asks the server only for bytes after what is on disk; with 1000 bytes saved the header
		// is "bytes=1000-".
		httpGet.addHeader("Range", "bytes=" + rf.length() + "-");

		// 增加useragent
		String useragent = PlayerUtils.getUserAgent(job.getEntity().getMediaName());
		if (!StringUtils.isBlank(useragent)) {
			httpGet.addHeader("User-Agent", useragent);
		}
		// 增加useragent end

		try {
			response = new DefaultHttpClient(httpParams).execute(httpGet);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			// Timeouts end the attempt with pause reason 1; other request failures leave response
			// null and end it below.
			e.printStackTrace();
			rf.close();
			job.setExceptionType(1);
			return false;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			rf.close();
			job.setExceptionType(1);
			return false;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (response == null) {
			rf.close();
			return false;
		}
		httpEntity = response.getEntity();

		int statusCode = response.getStatusLine().getStatusCode();
		if (HttpStatus.SC_FORBIDDEN == statusCode) {
			// A 403 clears the stored URL, and the status check below then fails because 403 is
			// not 206.
			entity.setDownloadUrl(""); //mark download url empty
		}
		if (HttpStatus.SC_PARTIAL_CONTENT == statusCode) {
			// Only 206 Partial Content continues, and every other status, including 200, returns
			// false. The total size is the remaining length plus the bytes on disk: 4000 remaining
			// after 1000 saved gives 5000.
			job.setFileSize(httpEntity.getContentLength() + rf.length());
		} else {
			rf.close();
			return false;
		}

		inputStream = httpEntity.getContent();

		if (inputStream == null) {
			rf.close();
			return false;
		}

		/* 将inputStream写入RandomAccessFile */
		byte buffer[] = new byte[1024];
		// 设置指针从最后开始写
		rf.seek(rf.length());

		try {
			// Each pass reads up to 1024 bytes. A read of 0 or -1, or a cancelled job, ends the
			// loop and keeps what was written for the next ranged resume.
			while (true) {
				int numRead = inputStream.read(buffer);

				// 写完毕或下载暂停，跳出循环
				if (numRead <= 0 || job.isTaskCancelled()) {
					break;
				}
				rf.write(buffer, 0, numRead);

				job.setDownloadedBytes(job.getDownloadedBytes() + numRead);
				// 更新通知
				job.updateSpeedFromDownloaded();

			}
		} catch (Exception e) {
			rf.close();
			httpGet.abort();

			// The error is classified by its text. No space gives 3, a missing file or EIO write
			// failure gives 4, and any other error leaves the type unchanged.
			if (e.toString().contains("No space left on device")) {
				job.setExceptionType(3);
			} else if (e.toString().contains("java.io.FileNotFoundException")
					|| e.toString().contains("java.io.IOException: write failed: EIO (I/O error)")) {
				// SD卡不可用
				job.setExceptionType(4);
			}
			e.printStackTrace();
			return false;
		}

		// 关闭文件、链接
		rf.close();
		httpGet.abort();

		// A cancelled or short transfer stays below the file size and returns false.
		if (job.getDownloadedBytes() >= job.getFileSize()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares canonical paths, so .. segments are resolved. The trailing separator stops a
	 * sibling such as /a/bc from matching the base /a/b.
	 */
	private static boolean isInsideFolder(String folder, String name) throws IOException {
		String base = new File(folder, ".").getCanonicalPath();
		String target = new File(folder, name).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return target.startsWith(base);
	}

}
