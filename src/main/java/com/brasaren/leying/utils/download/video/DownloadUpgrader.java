/*
 * Base for schema upgrade steps that act on a shared DownloadDaoImpl.
 */
package com.brasaren.leying.utils.download.video;

abstract class DownloadUpgrader {
	
	final DownloadDaoImpl dao;
	
	DownloadUpgrader(DownloadDaoImpl dao) {
		this.dao = dao;
	}
	
	abstract void upgrade();

}
