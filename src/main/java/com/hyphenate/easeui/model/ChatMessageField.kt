/*
 * Groups string keys: a params key and the event type names in Event's companion object.
 */
package com.hyphenate.easeui.model

object ChatMessageField {


    const val  params="params"


    class Event {
        companion object {
            const val System="system"
            const val Join="join"
            const val Follow="follow"
            const val Chat="chat"
            const val Gift="gift"
        }
    }
}
