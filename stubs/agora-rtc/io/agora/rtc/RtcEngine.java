// Stand-in for Agora RTC's (io.agora.rtc:full-sdk) RtcEngine: no media and no network. It keeps the settings it
// is given and plays a channel for the local user alone: joining and leaving call back the event handler as a
// real engine does (onJoinChannelSuccess, onLeaveChannel); a remote user's video changes only as the service
// reports it (remoteVideoChanged).
package io.agora.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.Map;

public class RtcEngine {
    /** Error codes of the real engine that this one can give. */
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_INITIALIZED = -7;
    public static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private boolean videoEnabled;
    private boolean audioEnabled;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private boolean dualStream;
    private String logFile;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private ClientRoleOptions clientRoleOptions;
    private IVideoSource videoSource;
    private VideoEncoderConfiguration encoderConfiguration;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private String channel;
    private int localUid;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) throw new IllegalArgumentException("context and appId are needed");
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStream = enabled;
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int setClientRole(int role) {
        return setClientRole(role, null);
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return ERR_INVALID_ARGUMENT;
        clientRole = role;
        clientRoleOptions = options;
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        videoSource = source;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) return ERR_INVALID_ARGUMENT;
        if (channel != null) return ERR_JOIN_CHANNEL_REJECTED;
        channel = channelName;
        localUid = optionalUid;
        joinedAt = System.currentTimeMillis();
        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER && videoSource != null) videoSource.onStart();
        // This runs on the caller's thread, under this engine's lock, before joinChannel returns;
        // the real engine calls back later from its own thread.
        if (handler != null) handler.onJoinChannelSuccess(channelName, localUid, 0);
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel == null) return 0;
        channel = null;
        remoteCanvases.clear();
        if (videoSource != null) videoSource.onStop();
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        stats.users = 1;
        // Here the callback comes before leaveChannel returns, still under the lock; the real
        // engine reports leaving later from its own thread.
        if (handler != null) handler.onLeaveChannel(stats);
        return 0;
    }

    /**
     * The service tells the engine in the channel that a remote user's video changed, as the remote side's app
     * did it (state and reason as the real engine reports them: reason 5 stopped, 6 resumed, 7 left). Nothing
     * happens when no engine here is in that channel, or the user is the engine's own.
     */
    public static void remoteVideoChanged(String channelName, int uid, int state, int reason) {
        RtcEngine engine;
        synchronized (RtcEngine.class) {
            engine = instance;
        }
        if (engine == null) return;
        synchronized (engine) {
            if (!channelName.equals(engine.channel) || uid == engine.localUid) return;
        }
        if (engine.handler != null) engine.handler.onRemoteVideoStateChanged(uid, state, reason, 0);
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas.view == null) remoteCanvases.remove(canvas.uid);
        else remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    /** There is no remote user in this engine's channel to mute. */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return channel == null ? ERR_NOT_INITIALIZED : 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return channel == null ? ERR_NOT_INITIALIZED : 0;
    }
}
