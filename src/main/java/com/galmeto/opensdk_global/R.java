package com.galmeto.opensdk_global;

public final class R {

    private R () {
    }


}
