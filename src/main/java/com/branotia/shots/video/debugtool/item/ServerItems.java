/*
 * Loads debug server entries for one category from an XML file, using the category names defined
 * here as catType values.
 */
package com.branotia.shots.video.debugtool.item;

public class ServerItems extends DebugInfoItems {

    public static final String DEBUG_CATEGORY_H5 = "h5_server";
    public static final String DEBUG_CATEGORY_API = "api_server";
    public static final String DEBUG_CATEGORY_LOGIN = "login_serve";

    public final String TAG = "ServerItems";

    private ServerItems(String inputFile) {
        mInputXMLFile = inputFile;
    }

    /**
     * initFromXML's result is ignored, so a missing file yields an empty list with a null default
     * value.
     */
    public static ServerItems getServerItemsFromXML(String catType, String sourceFile) {
        ServerItems items = new ServerItems(sourceFile);
        items.initFromXML(catType);
        return items;
    }
}
