package com.video.clip.whole.editVideo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Video edit screen. Nothing in the app opens it yet; the page-name map knows it as "video_edit".
 */
public class VideoEditActivity extends AppCompatActivity {
}
