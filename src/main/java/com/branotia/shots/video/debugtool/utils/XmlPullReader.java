/*
 * Walks an XML stream with an Android pull parser and passes start and end tag events to a
 * listener, which can stop the walk from onEndTag. The stream is read as UTF-8 and is not closed
 * here.
 */
package com.branotia.shots.video.debugtool.utils;

import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class XmlPullReader {
    public final String TAG = "XmlPullReader";
    InputStream mInput;
    XmlPullParser parser;
    XmlReaderListener mReaderListener;

    public interface XmlReaderListener {
        // true for stop in the ending;
        boolean onEndTag(XmlPullParser parser);

        void onStartTag(XmlPullParser parser);

        void onEndDocument();

        void onStartDocument();

    }

    public XmlPullReader(InputStream input, XmlReaderListener flow) {
        mInput = input;
        mReaderListener = flow;
        parser = Xml.newPullParser();
    }

    /**
     * When onEndTag returns true, the loop breaks before parser.next, leaving the parser on that
     * end tag. Parser and I/O errors are passed up to the caller.
     */
    public void getTargets() throws Throwable {
        parser.setInput(mInput, "UTF-8");
        int eventType = parser.getEventType();
        boolean stopFlag = false;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    mReaderListener.onStartDocument();
                    break;

                case XmlPullParser.END_DOCUMENT:
                    mReaderListener.onEndDocument();
                    break;

                case XmlPullParser.START_TAG:
                    mReaderListener.onStartTag(parser);
                    break;

                case XmlPullParser.END_TAG:
                    stopFlag = mReaderListener.onEndTag(parser);
                    break;
            }
            if (stopFlag)
                break;
            eventType = parser.next();
        }
    }

}
