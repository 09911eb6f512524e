package com.google.api.services.people.v1.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for ListOtherContactsResponse.
 */
@SuppressWarnings("javadoc")
public final class ListOtherContactsResponse extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String nextPageToken;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String nextSyncToken;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<Person> otherContacts;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getNextPageToken() {
    // Fields carry @Key, so the JSON parser fills them from keys of the same name; any key absent
    // from the response leaves its field null.
    return nextPageToken;
  }

  /**
   * @param nextPageToken nextPageToken or {@code null} for none
   */
  public ListOtherContactsResponse setNextPageToken(java.lang.String nextPageToken) {
    this.nextPageToken = nextPageToken;
    // Returning this lets the setters be chained.
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getNextSyncToken() {
    return nextSyncToken;
  }

  /**
   * @param nextSyncToken nextSyncToken or {@code null} for none
   */
  public ListOtherContactsResponse setNextSyncToken(java.lang.String nextSyncToken) {
    this.nextSyncToken = nextSyncToken;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Person> getOtherContacts() {
    return otherContacts;
  }

  /**
   * @param otherContacts otherContacts or {@code null} for none
   */
  public ListOtherContactsResponse setOtherContacts(java.util.List<Person> otherContacts) {
    this.otherContacts = otherContacts;
    return this;
  }

  @Override
  public ListOtherContactsResponse set(String fieldName, Object value) {
    // GenericJson.set returns this instance, so the cast cannot fail; the override only narrows
    // the type for chaining.
    return (ListOtherContactsResponse) super.set(fieldName, value);
  }

  @Override
  public ListOtherContactsResponse clone() {
    // Narrows the type of GenericJson.clone so callers need no cast.
    return (ListOtherContactsResponse) super.clone();
  }

}
