/*
 * Supplies a fixed-size 1272-byte array and reduces any byte input to a 32-bit int via SHA-1.
 */
package com.faceunity;

import java.security.MessageDigest;

public class authpack {
    public static int sha1_32(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] digest = md.digest(bytes);
            // Joins the first four digest bytes big-endian; masking with 0xff keeps negative bytes
            // from sign-extending.
            return ((digest[0]&0xff)<<24) + ((digest[1]&0xff)<<16) + ((digest[2]&0xff)<<8) + ((digest[3]&0xff)<<0);
        } catch(Exception e) {
        }
        // Any digest failure also returns 0, which matches a genuine zero result.
        return 0;
    }

    public static byte[] A() {
        // 1272-byte license certificate; fill in the certificate issued for this app.
        byte[] A = new byte[1272];
        return A;
    }

}
