// Stand-in for ultra-pull-to-refresh (in.srain.cube.views.ptr.indicator): the pull position and
// the distances that trigger a refresh. Positions are distances from the rest position (>= 0);
// whether the header or the footer is showing is kept by PtrFrameLayout.
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {
    public static final int POS_START = 0;

    private int mCurrentPos = POS_START;
    private int mLastPos = POS_START;
    private int mHeaderHeight;
    private int mFooterHeight;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mOffsetToRefresh;
    private int mOffsetToLoadMore;
    /**
     * Fixed in this stub; the library starts at the same 1.7 but lets it be changed through a
     * setter.
     */
    private final float mResistance = 1.7f;
    private boolean mIsUnderTouch;
    private float mLastMoveY;
    private int mPressedPos;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        // Clamped to the start position here; the library stores the value as given and leaves
        // clamping to the frame.
        mCurrentPos = Math.max(POS_START, current);
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        mOffsetToRefresh = (int) (mRatioOfHeaderHeightToRefresh * height);
    }

    public int getFooterHeight() {
        return mFooterHeight;
    }

    public void setFooterHeight(int height) {
        mFooterHeight = height;
        mOffsetToLoadMore = (int) (mRatioOfHeaderHeightToRefresh * height);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
        mOffsetToRefresh = (int) (ratio * mHeaderHeight);
        mOffsetToLoadMore = (int) (ratio * mFooterHeight);
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public int getOffsetToLoadMore() {
        return mOffsetToLoadMore;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public void onPressDown(float y) {
        mIsUnderTouch = true;
        mLastMoveY = y;
        mPressedPos = mCurrentPos;
    }

    /** The finger's move since the last event, damped by the resistance. */
    public float onMove(float y) {
        // Returns the damped move; the library's onMove takes x and y and stores the offsets for
        // later reads.
        float offset = (y - mLastMoveY) / mResistance;
        mLastMoveY = y;
        return offset;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean isOverOffsetToRefresh(boolean header) {
        return mCurrentPos >= (header ? mOffsetToRefresh : mOffsetToLoadMore);
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }
}
