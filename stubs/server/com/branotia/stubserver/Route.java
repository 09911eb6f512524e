// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonElement;

/** Answers one path: the whole JSON answer, built with StubServer.ok and its kin. */
public interface Route {
    JsonElement answer(Request request);
}
