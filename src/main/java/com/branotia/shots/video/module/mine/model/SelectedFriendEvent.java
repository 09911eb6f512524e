/*
 * Wraps one FriendBean as an event payload by assigning it to the inherited data field after the
 * no-argument super constructor runs.
 */
package com.branotia.shots.video.module.mine.model;

import com.branotia.shots.video.module.home.model.FriendBean;
import com.quarenia.common.eventbus.BaseEventBus;

public class SelectedFriendEvent extends BaseEventBus<FriendBean> {

    public SelectedFriendEvent(FriendBean concernBean) {
        super();
        data = concernBean;
    }
}
