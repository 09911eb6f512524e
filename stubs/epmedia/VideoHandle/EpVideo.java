// Stand-in for EpMedia's EpVideo: a source video and the pictures to draw over it.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    private final String videoPath;
    private final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public List<EpDraw> getDraws() {
        return draws;
    }
}
