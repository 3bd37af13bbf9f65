/*
 * Builds a multipart/form-data body in memory from formFields, using the fixed boundary
 * 7cd4a6d158c. buildQueryString writes one text part per field, then one image part whose file
 * path comes from the "pic" field, then the closing boundary. toByteArray hands back those bytes.
 * buildQueryString must run first, since body stays null until then and each call replaces it.
 */
package com.letv.component.core.http.impl;

import android.os.Bundle;

import com.letv.component.utils.DebugLog;
import com.letv.component.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * multipart 表单请求参数
 * 
 */
public class LetvHttpMultiParameter extends LetvHttpParameter {


	/**
	 * Field values are read with getString; a missing or non-string value gives null, which
	 * StringBuilder writes out as the text "null".
	 */
	public Bundle formFields;
	/**
	 * Replaced on each buildQueryString call and read by toByteArray.
	 */
	private ByteArrayOutputStream body;

	@Override
	public final StringBuilder buildQueryString() {
		StringBuilder queryBuilder=new StringBuilder(10);
		// The 50 KB figure is only the initial capacity; ByteArrayOutputStream grows past it for
		// larger images.
		body = new ByteArrayOutputStream(50*1024);
		if (formFields != null) {
			String pic = "";
			for (String key : formFields.keySet()) {
				queryBuilder.setLength(0);
				// "pic" in any case is held back as the image path instead of being sent as a text
				// part; if it appears twice, the last one read wins.
				if ("pic".equalsIgnoreCase(key)) {
					pic = formFields.getString(key);
          continue;
				}
        // Each text part is the boundary line, a content-disposition header, a blank line and the
        // value, for example "--7cd4a6d158c\r\n…name=\"title\"\r\n\r\nHello\r\n".
        queryBuilder.append("--").append("7cd4a6d158c").append("\r\n");
        queryBuilder.append("content-disposition: form-data; name=\"").append(key).append("\"\r\n\r\n");
        queryBuilder.append(formFields.getString(key)).append("\r\n");
        // getBytes uses the platform default charset.
        byte[] part = queryBuilder.toString().getBytes();
				try {
					body.write(part);
				} catch (IOException e) {
					e.printStackTrace();
					DebugLog.log("multi", e.getMessage().toString());
				}
			}
			queryBuilder.setLength(0);
			queryBuilder.append("--").append("7cd4a6d158c").append("\r\n");
			queryBuilder
					.append("Content-Disposition: form-data; name=\"pic\"; filename=\"")
					.append("news_image.jpg").append("\"\r\n");

			String type = "image/*";
			queryBuilder.append("Content-Type: ").append(type)
					.append("\r\n\r\n");
			byte[] data = queryBuilder.toString().getBytes();
			try {
				body.write(data);

				// With no "pic" field, the path is "" and exists() is false, so the image part
				// carries an empty payload.
				File imagefile = new File(pic);
				DebugLog.log("File length--", String.valueOf(imagefile.length()));

				if (imagefile.exists()) {
					byte[] buffer = FileUtils.readFileBytes(imagefile);
					body.write(buffer);
				}
				body.write("\r\n".getBytes());
				// The closing boundary ends with "--" and has no trailing CRLF.
				body.write("\r\n--7cd4a6d158c--".getBytes());
			} catch (IOException e) {
				e.printStackTrace();
				DebugLog.log("multi", e.getMessage().toString());
			}

		}
		// Returns only the text of the last part header, not the body; the full payload comes from
		// toByteArray.
		return queryBuilder;
	}
	
	@Override
	public final byte[] toByteArray() {
		// Returns null if buildQueryString has not run.
		byte[] buffer = null;
		if (body != null) {
			buffer = body.toByteArray();
		}
		return buffer;
	}

	protected LetvHttpMultiParameter() {
		// Passes null for url, suffix and extras and 0 for method; being protected, it is
		// reachable only from this package or subclasses.
		super(null, null, null, 0);
	}
}
