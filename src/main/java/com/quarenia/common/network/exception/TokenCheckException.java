/*
 * A checked IOException that carries the ResponseEntity of a failed token check; ExceptionEngine
 * classifies it as 1014, and getEntity returns the stored response.
 */
package com.quarenia.common.network.exception;

import com.quarenia.common.network.entity.ResponseEntity;

import java.io.IOException;

public class TokenCheckException extends IOException {

    private ResponseEntity entity;

    public TokenCheckException(String detailMessage, ResponseEntity entity) {
        super(detailMessage);
        this.entity = entity;
    }

    public ResponseEntity getEntity() {
        return this.entity;
    }
}
