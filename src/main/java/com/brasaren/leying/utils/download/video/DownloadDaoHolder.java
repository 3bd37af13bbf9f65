/*
 * Wraps one DownloadDaoImpl, reachable through the final dao field, for code in this package.
 */
package com.brasaren.leying.utils.download.video;

final class DownloadDaoHolder {
	
	final DownloadDaoImpl dao;
	
	private DownloadDaoHolder(DownloadDaoImpl dao) {
		this.dao = dao;
	}

	DownloadDaoHolder(DownloadDaoImpl dao, byte marker) {
		this(dao);
	}

}
