/*
 * Subclasses turn response text into a LetvBaseBean, keeping a flag fixed at construction that
 * parse can read.
 */
package com.letv.component.core.http.parse;

import com.letv.component.core.http.bean.LetvBaseBean;
import com.letv.component.core.http.exception.DataIsErrException;
import com.letv.component.core.http.exception.DataIsNullException;
import com.letv.component.core.http.exception.DataNoUpdateException;
import com.letv.component.core.http.exception.JsonCanNotParseException;
import com.letv.component.core.http.exception.ParseException;

/**
 * 解析器基类: 把返回文本解析成 bean, 抛出的异常与 LetvHttpAsyncRequest.parseData 相同
 */
public abstract class LetvBaseParser {

	/**
	 * 子类传入的解析标记
	 */
	protected final int flag;

	/**
	 * The flag is stored exactly as given, with no check of its value.
	 */
	public LetvBaseParser(int flag) {
		this.flag = flag;
	}

	/**
	 * Callers must handle all five checked exceptions, since any subclass may throw them.
	 */
	public abstract LetvBaseBean parse(String data) throws DataIsErrException,
			DataIsNullException, DataNoUpdateException,
			JsonCanNotParseException, ParseException;
}
