// Stand-in for Firebase Performance's URL connection wrapper: no traces are recorded (the
// analytics back end isn't rebuilt), the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
