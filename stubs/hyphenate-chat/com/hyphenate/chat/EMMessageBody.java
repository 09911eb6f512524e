// Replacement for the Hyphenate (EaseMob) IM SDK's EMMessageBody: the content part of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
