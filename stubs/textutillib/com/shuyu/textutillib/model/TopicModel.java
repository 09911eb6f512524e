// Replacement for textutillib's TopicModel: a #topic put into a RichEditText, with the id it was
// given and, when the user had typed part of it, that typed keyword.
package com.shuyu.textutillib.model;

public class TopicModel {
    private String topicName;
    private String topicId;
    private String keyword;

    public TopicModel(String topicName, String topicId) {
        this(topicName, topicId, null);
    }

    public TopicModel(String topicName, String topicId, String keyword) {
        this.topicName = topicName;
        this.topicId = topicId;
        this.keyword = keyword;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getKeyword() {
        return keyword;
    }
}
