/*
 * Abstract base for SAX-style parsers: it takes on the four SAX handler interfaces, leaving their
 * callbacks to subclasses, and passes flag 0 to LetvBaseParser.
 */
package com.letv.component.core.http.parse;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;

/**
 * SAX文本解析器
 * 
 */
public abstract class LetvSAXParser extends LetvBaseParser implements
		ContentHandler, DTDHandler, EntityResolver, ErrorHandler {

	public LetvSAXParser() {
		super(0);
	}

}
