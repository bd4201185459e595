package com.dravevik.loggsdk.utils;

import android.content.Context;

import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the settings of assets/dlog_config.xml.
 */
public class XmlTools {
    private static final String CONFIG_FILE = "dlog_config.xml";

    /**
     * The text of the first tag named key, or null when the config has none.
     */
    public static String getXmlTagWithKey(Context context, String key) {
        // The file is opened and parsed again on every call.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(key);
            // Only the first tag of that name counts, and its text is trimmed of surrounding
            // whitespace.
            return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
        } catch (Exception e) {
            LogUtil.d("read " + CONFIG_FILE + " failed: " + e);
            return null;
        }
    }
}
