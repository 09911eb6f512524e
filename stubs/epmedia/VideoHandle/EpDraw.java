// Stand-in for EpMedia's EpDraw: a picture drawn over a video at a place and size for a time span.
package VideoHandle;

public class EpDraw {
    private final String picFilePath;
    private final int picX;
    private final int picY;
    private final float picWidth;
    private final float picHeight;
    private final boolean animation;
    private final int start;
    private final int end;

    public EpDraw(String picFilePath, int picX, int picY, float picWidth, float picHeight, boolean animation,
                  int start, int end) {
        this.picFilePath = picFilePath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.animation = animation;
        this.start = start;
        this.end = end;
    }

    public String getPicFilePath() {
        return picFilePath;
    }
}
