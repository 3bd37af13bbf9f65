/*
 * LetvDataBaseHelper.onCreate executes each table's getCreateSql, in array order.
 */
package com.letv.component.core.database;

/**
 * 一张表: 表名和建表语句
 */
public abstract class LetvBaseTable {

	public abstract String getTableName();

	public abstract String getCreateSql();
}
