/*
 * Abstract base for DOM-style parsers; passes flag 0 to LetvBaseParser.
 */
package com.letv.component.core.http.parse;

/**
 * DOM文本解析器
 * 
 */
public abstract class LetvDomParser extends LetvBaseParser {

	public LetvDomParser() {
		super(0);
	}

}
