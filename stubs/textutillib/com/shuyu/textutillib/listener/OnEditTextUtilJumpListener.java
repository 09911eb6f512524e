// Replacement for textutillib's OnEditTextUtilJumpListener: what a RichEditText tells its screen as
// the user types.
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    /**
     * An "@" was typed: the screen picks a user to mention.
     */
    void notifyAt();

    /**
     * A "#" was typed: the screen offers topics.
     */
    void notifyTopic();

    /**
     * The text changed; count is its length now.
     */
    void afterChanged(int count);

    /**
     * A space or new line was typed, which ends a topic being typed.
     */
    void hideTopic();
}
