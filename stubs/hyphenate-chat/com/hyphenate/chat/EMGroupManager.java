// Replacement for the Hyphenate (EaseMob) IM SDK's EMGroupManager. The app has no groups; there is none to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
