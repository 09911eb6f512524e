// Stand-in for Agora RTC's (io.agora.rtc:full-sdk) ClientRoleOptions: options of the audience role.
package io.agora.rtc.models;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;
}
