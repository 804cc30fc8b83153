package com.garsadex.ssl.service.utils.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the gateway's XML into maps: {root tag: value}. An element with attributes or child
 * elements becomes a HashMap of both (attribute values as String); a text-only or empty element
 * becomes its trimmed text. Children of the same name become an ArrayList of their values.
 */
public class XmlReader {

	/**
	 * @return the map, or null when the text isn't well-formed XML
	 */
	public static Map<String, Object> parse(String xml) {
		if (xml == null) {
			return null;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			int type = parser.next();
			while (type != XmlPullParser.START_TAG) {
				if (type == XmlPullParser.END_DOCUMENT) {
					return null;
				}
				type = parser.next();
			}
			Map<String, Object> result = new HashMap<String, Object>();
			result.put(parser.getName(), readElement(parser));
			return result;
		} catch (XmlPullParserException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		StringBuilder text = new StringBuilder();
		int type;
		while ((type = parser.next()) != XmlPullParser.END_TAG) {
			if (type == XmlPullParser.START_TAG) {
				String name = parser.getName();
				add(map, name, readElement(parser));
			} else if (type == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
		if (map.isEmpty()) {
			return text.toString().trim();
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private static void add(HashMap<String, Object> map, String name, Object value) {
		Object old = map.get(name);
		if (old == null) {
			map.put(name, value);
		} else if (old instanceof ArrayList) {
			((ArrayList<Object>) old).add(value);
		} else {
			ArrayList<Object> list = new ArrayList<Object>();
			list.add(old);
			list.add(value);
			map.put(name, list);
		}
	}
}
