/*
 * Base class for debug item lists loaded from an XML file whose path subclasses set in
 * mInputXMLFile. initFromXML opens that file and drives an XmlPullReader with a listener. The
 * listener collects items only inside the category whose first attribute matches the requested
 * type, keeps that category's second attribute as the default value, and stops the parse when the
 * category closes. Parse state (recording flag, item under construction, requested category) lives
 * in fields shared by the callbacks, and the opened stream stays in mInputXML until selfDestroy
 * closes it.
 */
package com.branotia.shots.video.debugtool.item;

import com.branotia.shots.video.debugtool.utils.XmlPullReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DebugInfoItems {

    public static final String TAG = "DebugInfoItems";
    protected ArrayList<DebugInfoItem> mDebugInfoItems = new ArrayList<DebugInfoItem>();
    /**
     * Set to the list size only when the matching category closes during parsing, or through
     * setItemsCount; addDebugInfoItem and clearDebugInfoItem do not update it.
     */
    protected int mItemsCount;
    private String mDefaultValue;
    private DebugInfoItem mXmlItem;
    private boolean mStartRecord;
    private String mCurrCatType;
    protected String mInputXMLFile;
    protected InputStream mInputXML;

    public static final String DEBUG_XML_CATOGARY = "category";
    public static final String DEBUG_XML_ITEM = "item";
    public static final String DEBUG_XML_TAG = "tag";
    public static final String DEBUG_XML_CONTENT = "content";

    /**
     * Closing and nulling the stream also lets a later initFromXML open the file again, because
     * that method does nothing while mInputXML is set.
     */
    public void selfDestroy() {
        if (mInputXML != null) {
            try {
                mInputXML.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mInputXML = null;
        }
    }

    public ArrayList<DebugInfoItem> getItemsList() {
        return mDebugInfoItems;
    }

    public void addDebugInfoItem(DebugInfoItem item) {
        mDebugInfoItems.add(item);
    }

    public void clearDebugInfoItem() {
        mDebugInfoItems.clear();
    }

    public DebugInfoItem getDebugInfoGroupItemByPos(int position) {
        return mDebugInfoItems.get(position);
    }

    public String getTagByPos(int position) {
        return mDebugInfoItems.get(position).getTag();
    }

    public void setTagByPos(int position, String tag) {
        mDebugInfoItems.get(position).setTag(tag);
    }

    /**
     * Returns true whenever the file exists and no stream is held, even if opening or parsing then
     * fails. Returns false if the file is missing or a stream from an earlier call is still open.
     * Items are appended, so a second load without clearDebugInfoItem keeps the earlier items.
     */
    public boolean initFromXML(String catType) {
        mCurrCatType = catType;
        File xmlFile = new File(mInputXMLFile);
        if (xmlFile.exists() && mInputXML == null) {
            try {
                mInputXML = new FileInputStream(xmlFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            XmlPullReader.XmlReaderListener readflow = new XmlPullReader.XmlReaderListener() {

                @Override
                public boolean onEndTag(XmlPullParser parser) {
                    boolean stopFlags = false;
                    String endTagName = parser.getName();
                    // Returning true ends the parse at the close of the matching category, so
                    // categories after it in the file are never read.
                    if (endTagName.equals(DEBUG_XML_CATOGARY)) {
                        if (mStartRecord) {
                            mItemsCount = mDebugInfoItems.size();
                            mStartRecord = false;
                            stopFlags = true;
                        }
                    } else if (parser.getName().equals(DEBUG_XML_ITEM)) {
                        if (mStartRecord) {
                            mDebugInfoItems.add(mXmlItem);
                            mXmlItem = null;
                        }
                    }
                    return stopFlags;
                }

                @Override
                public void onStartTag(XmlPullParser parser) {
                    String startTagName = parser.getName();

                    if (startTagName.equals(DEBUG_XML_CATOGARY)) {
                        // Attributes are read by position: index 0 must equal catType, and index 1
                        // becomes the default value. For example, with catType "api_server", a
                        // category whose attributes are "api_server" then "x" sets mDefaultValue
                        // to "x" and starts recording.
                        if (parser.getAttributeValue(0).equals(mCurrCatType)) {
                            mDefaultValue = parser.getAttributeValue(1);
                            mStartRecord = true;
                        }
                    }
                    if (mStartRecord) {
                        if (startTagName.equals(DEBUG_XML_ITEM))
                            mXmlItem = new DebugInfoItem();
                        if (startTagName.equals(DEBUG_XML_TAG)) {
                            try {
                                // nextText leaves the parser on this element's end tag, and the
                                // reader then calls next, so onEndTag never sees tag or content
                                // closings.
                                mXmlItem.setTag(parser.nextText());
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (startTagName.equals(DEBUG_XML_CONTENT)) {
                            try {
                                String content = parser.nextText();
                                mXmlItem.putString(DebugInfoItem.KEY.COMMENT, content);
                                mXmlItem.setType(DebugInfoItem.TYPE.COMMON);
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onEndDocument() {

                }

                @Override
                public void onStartDocument() {

                }
            };

            XmlPullReader pullReader = new XmlPullReader(mInputXML, readflow);
            try {
                pullReader.getTargets();
            } catch (Throwable tx) {
                tx.printStackTrace();
            }
            return true;
        }
        return false;
    }

    public String getDefaultValue() {
        return mDefaultValue;
    }

    public int getItemsCount() {
        return mItemsCount;
    }

    public void setItemsCount(int count) {
        mItemsCount = count;
    }
}
