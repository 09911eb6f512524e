package com.video.clip.whole.record.beans;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.video.clip.base.utils.FileUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The parts of one recording, in order: each part is a file recorded between a start and a stop.
 * The total duration counts the part being recorded up to now; mergeVideo joins the parts into one
 * mp4.
 */
public class MediaObject {
    private static final String TAG = "MediaObject";

    private final List<MediaPart> mMediaParts = new ArrayList<>();

    public static class MediaPart {
        public String mediaPath;
        public long startTime;
        public long endTime;
        public int duration;
        public boolean recording;
        /**
         * Marked by a first tap on delete; a second tap removes the part
         */
        public boolean remove;

        public int getDuration() {
            // While recording, the duration grows with the wall clock.
            return recording ? (int) (System.currentTimeMillis() - startTime) : duration;
        }
    }

    /**
     * Starts a new part recorded into path
     */
    public MediaPart buildMediaPart(String path) {
        MediaPart part = new MediaPart();
        part.mediaPath = path;
        part.startTime = System.currentTimeMillis();
        part.recording = true;
        // The new part is last, so getCurrentPart returns it.
        mMediaParts.add(part);
        return part;
    }

    /**
     * Closes the part being recorded, if any
     */
    public void stopRecord(Context context, MediaObject mediaObject) {
        MediaPart part = mediaObject.getCurrentPart();
        // Only the last part can be recording; earlier parts are left as they are.
        if (part != null && part.recording) {
            part.endTime = System.currentTimeMillis();
            // In ms: started at 1000 and stopped at 4500 gives 3500.
            part.duration = (int) (part.endTime - part.startTime);
            part.recording = false;
        }
    }

    public MediaPart getCurrentPart() {
        return mMediaParts.isEmpty() ? null : mMediaParts.get(mMediaParts.size() - 1);
    }

    public List<MediaPart> getMedaParts() {
        return mMediaParts;
    }

    public void removePart(MediaPart part, boolean deleteFile) {
        mMediaParts.remove(part);
        if (deleteFile && part.mediaPath != null) {
            new File(part.mediaPath).delete();
        }
    }

    /**
     * Total duration of the parts in ms
     */
    public int getDuration() {
        int duration = 0;
        for (MediaPart part : mMediaParts) {
            duration += part.getDuration();
        }
        return duration;
    }

    /**
     * Joins the parts into one new mp4 (a copy when there is one part, so that releasing the parts
     * keeps it) and returns its path; null when there is no part or the join fails
     */
    public String mergeVideo(Context context) {
        List<String> paths = new ArrayList<>();
        for (MediaPart part : mMediaParts) {
            // A missing file has length 0, so missing and empty files are both left out.
            if (part.mediaPath != null && new File(part.mediaPath).length() > 0) {
                paths.add(part.mediaPath);
            }
        }
        if (paths.isEmpty()) {
            return null;
        }
        String out = FileUtils.getRecorderTempPart(context, "merge_" + System.currentTimeMillis());
        try {
            if (paths.size() == 1) {
                if (!com.branotia.shots.video.util.FileUtils.copyFile(paths.get(0), out)) {
                    return null;
                }
            } else {
                appendTracks(paths, out);
            }
            return out;
        } catch (Exception e) {
            Log.e(TAG, "mergeVideo", e);
            return null;
        }
    }

    /**
     * Writes the video and audio samples of every file one after another into out, shifting each
     * file's times to follow the previous one
     */
    private static void appendTracks(List<String> paths, String out) throws Exception {
        MediaMuxer muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int videoTrack = -1;
        int audioTrack = -1;
        // Track formats come from the first file
        MediaExtractor first = new MediaExtractor();
        first.setDataSource(paths.get(0));
        // Takes only the first video track and the first audio track.
        for (int i = 0; i < first.getTrackCount(); i++) {
            MediaFormat format = first.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/") && videoTrack < 0) {
                videoTrack = muxer.addTrack(format);
            } else if (mime.startsWith("audio/") && audioTrack < 0) {
                audioTrack = muxer.addTrack(format);
            }
        }
        first.release();
        // Every track must be added before start.
        muxer.start();
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long offsetUs = 0;
        for (String path : paths) {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(path);
            long lastUs = 0;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                // Track kinds the first file lacks are dropped from every file.
                int target = mime.startsWith("video/") ? videoTrack : mime.startsWith("audio/") ? audioTrack : -1;
                if (target < 0) {
                    continue;
                }
                extractor.selectTrack(i);
                long prevUs = -1;
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    long sampleUs = extractor.getSampleTime();
                    info.set(0, size, sampleUs + offsetUs, extractor.getSampleFlags());
                    muxer.writeSampleData(target, buffer, info);
                    // End of this sample, taken as its start plus the interval before it
                    lastUs = Math.max(lastUs, sampleUs + (prevUs >= 0 ? sampleUs - prevUs : 0));
                    prevUs = sampleUs;
                    extractor.advance();
                }
                // Unselected so the next track is read on its own.
                extractor.unselectTrack(i);
            }
            extractor.release();
            // If file 1 ends at 3000000 µs, file 2's sample at 0 is written at 3000000.
            offsetUs += lastUs;
        }
        muxer.stop();
        muxer.release();
    }

    /**
     * Deletes the parts' files and forgets them
     */
    public void releaseMediaParts() {
        for (MediaPart part : mMediaParts) {
            if (part.mediaPath != null) {
                new File(part.mediaPath).delete();
            }
        }
        mMediaParts.clear();
    }
}
