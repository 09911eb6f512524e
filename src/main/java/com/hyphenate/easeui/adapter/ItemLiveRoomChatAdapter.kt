/*
 * Declares a class with no constructor parameters, members or superclass.
 */
package com.hyphenate.easeui.adapter

class ItemLiveRoomChatAdapter
