/*
 * Collects appid, prepay_id and nonce_str from each <xml> element into a new Beauty, and appends
 * it to the caller's list when that element closes. Other tags are read and dropped.
 */
package com.belvavan.owner.utils.xmlsax;

import com.belvavan.owner.entity.Beauty;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * Reads a WeChat Pay unified-order reply (<xml><appid>..</appid><prepay_id>..</prepay_id>
 * <nonce_str>..</nonce_str>...</xml>) into a Beauty, added to the list at the reply's end.
 */
public class XmlSAXHandler extends DefaultHandler {
    private final ArrayList<Beauty> beautyList;
    private Beauty beauty;
    private final StringBuilder text = new StringBuilder();

    public XmlSAXHandler(ArrayList<Beauty> beautyList) {
        this.beautyList = beautyList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Clearing at each start keeps text from before a child tag out of the child's value.
        // Characters may arrive in several chunks, hence the append below.
        text.setLength(0);
        if ("xml".equals(qName)) {
            beauty = new Beauty();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Elements outside an open <xml> root are ignored.
        if (beauty == null) {
            return;
        }
        String value = text.toString().trim();
        if ("appid".equals(qName)) {
            beauty.setAppid(value);
        } else if ("prepay_id".equals(qName)) {
            beauty.setPrepay_id(value);
        } else if ("nonce_str".equals(qName)) {
            beauty.setNonce_str(value);
        } else if ("xml".equals(qName)) {
            // Nulling afterwards means any tags after </xml> are ignored until another <xml>
            // opens.
            beautyList.add(beauty);
            beauty = null;
        }
        text.setLength(0);
    }
}
