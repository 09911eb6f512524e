/*
 * A checked IOException that carries a ResponseEntity along with its message; ExceptionEngine maps
 * it to code 1014, and getEntity returns the entity as it was given.
 */
package com.branotia.shots.video.exception;

import com.quarenia.common.network.entity.ResponseEntity;

import java.io.IOException;

public class TokenCheckException  extends IOException {
    private ResponseEntity entity;

    public TokenCheckException(String message, ResponseEntity entity) {
        super(message);
        this.entity = entity;
    }

    public ResponseEntity getEntity() {
        return entity;
    }
}
