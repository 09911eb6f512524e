package com.quarenia.common.alioss;

import java.util.Date;

/**
 * The "data" object of the STS token reply, kept to know when the temporary credentials expire.
 */
public class AuthData {
    private Date expiration;

    /**
     * Set only when a reply is parsed into this object; there is no setter, so it is null until
     * then.
     */
    public Date getExpiration() {
        return expiration;
    }
}
