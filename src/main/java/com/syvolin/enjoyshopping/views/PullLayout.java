/*
 * A ScrollView that runs a collapsing header. On the first measure the header is sized to two
 * thirds of the screen height, and scroll positions from 0 to that height count as the transition
 * between header shown and header scrolled away. onLayout places the children by hand.
 * onTouchEvent stretches the header when the user drags down at the top, and on release it either
 * resets the stretch or animates the scroll through the public "t" property. onScrollChanged and
 * updateTitleState translate, scale and recolor the title bar and children to match each scroll
 * position. The listener helpers bound in bindListeners receive this view.
 */
package com.syvolin.enjoyshopping.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.syvolin.enjoyshopping.R;

public class PullLayout extends ScrollView {

    public enum Status{
        Open,
        Close
    }
    /**
     * Raw Y of the last ACTION_DOWN. MOVE and UP deltas are measured from this point, not from the
     * previous move.
     */
    private float lastTouchY = -1;
    private TextView titleText;
    private TextView moreText;
    private ImageButton menuImageButton;
    private Button backButton;
    private Button menuButton;
    ViewGroup titleBar;
    /**
     * Once true, onTouchEvent ignores events until the next ACTION_DOWN resets it in
     * onInterceptTouchEvent.
     */
    private boolean touchHandled;
    private Boolean initialized = false;
    private View shakeOutView,shakeView,moreImgTop,moreImgDown;
    private ViewGroup contentImgTop,contentImgDown,contentLayout,scaleTopLayout;
    private ObjectAnimator animator;
    /**
     * Zero until the first onMeasure. For example, a 1920-pixel-high screen gives 1280.
     */
    private int headerHeight;
    Status status = Status.Open;
    private int screenWidth;
    private int screenHeight;
    /**
     * True from ACTION_DOWN until ACTION_UP. While it is true, onScrollChanged follows positions
     * inside the header instead of snapping to headerHeight.
     */
    boolean dragging;
    /**
     * Package-private, and read but never written in this class. It positions contentImgDown and
     * scales the content translations.
     */
    int downOffset;
    private LinearLayout topLinear;
    private Boolean unusedFlag = false;

    public PullLayout(Context context) {
        this(context, null);
    }


    public PullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVerticalScrollBarEnabled(false);
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        titleText = (TextView)findViewById(R.id.action_title);
        backButton = (Button)findViewById(R.id.action_back);
        menuButton = (Button)findViewById(R.id.action_menu);
        menuImageButton = (ImageButton)findViewById(R.id.action_menu_image);
        // Needs the title bar views found above. It sets the back icon, a transparent bar, white
        // title text and the share icon.
        setTitleStyle(R.mipmap.back,0,R.mipmap.welfare_fenxiang, R.color.white);

        scaleTopLayout = (ViewGroup)findViewById(R.id.welfare_scale_top);
        shakeOutView = findViewById(R.id.welfare_shake_out);
        shakeView = findViewById(R.id.welfare_shake);
        topLinear = (LinearLayout)findViewById(R.id.welfare_top_linear);
        contentImgTop = (ViewGroup)findViewById(R.id.welfare_content_img_top);
        moreImgTop = findViewById(R.id.welfare_more_img_top);
        moreText = (TextView)findViewById(R.id.welfare_more);

        contentImgDown = (ViewGroup)findViewById(R.id.welfare_content_img_down);
        moreImgDown = findViewById(R.id.welfare_more_img_down);
        contentLayout = (ViewGroup)findViewById(R.id.welfare_content);
        bindListeners();
    }

    private void bindListeners() {

        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutChangeListener(this));
        titleText.setOnClickListener(new TitleClickListener(this));
        moreText.setOnClickListener(new MoreClickListener(this));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!initialized) {
            // The height is written before super.onMeasure so the header is measured at it, for
            // example 1920 * 2 / 3 = 1280.
            scaleTopLayout.getLayoutParams().height = headerHeight = screenHeight * 2 / 3;

            initialized = true;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int shakeWidth = shakeOutView.getWidth();
        int shakeHeight = shakeOutView.getHeight();
        // shakeOutView is centered horizontally and its top is placed at the width60 dimension.
        int shakeLeft = (screenWidth - shakeWidth)/2;
        int shakeTop = (int) getResources().getDimension(R.dimen.width60);
        shakeOutView.layout(shakeLeft, shakeTop, shakeLeft+shakeWidth, shakeTop+shakeHeight);

        shakeWidth = shakeView.getWidth();
        shakeHeight = shakeView.getHeight();
        shakeLeft = (screenWidth - shakeWidth)/2;
        // The inner view moves down by half of (outer width minus inner height), which centers it
        // vertically when the outer view is square. For example, 200 and 120 give an offset of 40.
        shakeTop+=(shakeOutView.getWidth()-shakeHeight)/2;
        shakeView.layout(shakeLeft,shakeTop,shakeLeft+shakeWidth,shakeTop+shakeHeight);

        // topLinear sits just above a strip as tall as moreImgTop at the bottom of the header, and
        // contentImgTop fills that strip. For example, with a 1280 header, a 60-pixel moreImgTop
        // and a 100-pixel topLinear, these are 1120–1220 and 1220–1280.
        topLinear.layout(0, headerHeight - moreImgTop.getHeight()-topLinear.getHeight(), screenWidth,
                headerHeight-moreImgTop.getHeight());
        contentImgTop.layout(0, headerHeight-moreImgTop.getHeight(), screenWidth,
                headerHeight);
        contentImgDown.layout(0, downOffset, screenWidth, downOffset
                + contentImgDown.getHeight());
        contentLayout.layout(0, headerHeight, screenWidth, headerHeight
                + contentLayout.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // A down event starts a fresh gesture, and the decision to intercept is still left
                // to ScrollView.
                touchHandled = false;
                dragging = true;
                lastTouchY = ev.getRawY();
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean result=false;
        // While an animation runs, the event becomes ACTION_UP and is marked handled. It then
        // skips the branch below, so the method returns false and the gesture is dropped.
        if(animator!=null&&animator.isRunning()){
            ev.setAction(MotionEvent.ACTION_UP);
            touchHandled=true;
        }
        if(!touchHandled||ev.getAction()==MotionEvent.ACTION_DOWN){
            // A pointer other than the first, while the header is still partly visible, is turned
            // into a single release so the snapping logic runs once.
            if(ev.getActionIndex()!=0&&getScrollY()<headerHeight){
                ev.setAction(MotionEvent.ACTION_UP);
                touchHandled = true;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    // A negative deltaY means the finger moved down. At scroll 0 the stretch is
                    // reset. Inside the header, either direction calls toggle. Past the header
                    // nothing happens. Returning true keeps ScrollView from seeing the release, so
                    // no fling starts.
                    final float deltaY = lastTouchY - ev.getRawY();
                    if (deltaY < 0 && getScrollY() == 0) {
                        applyPullOffset(0);
                    } else if (deltaY < 0 && getScrollY() < headerHeight) {
                        toggle();
                    } else if (deltaY > 0 && getScrollY() < headerHeight) {
                        toggle();
                    }

                    return true;
                case MotionEvent.ACTION_MOVE:

                    // A downward drag at the top is damped by 4. For example, a 200-pixel drag
                    // calls setT(-50), which grows the header by 50 pixels.
                    int dy = (int)(lastTouchY-ev.getRawY());
                    if(dy<0&&getScrollY()==0){
                        setT(dy/4);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // Every other event reaches ScrollView's normal scrolling.
            result = super.onTouchEvent(ev);
        }

        return result;
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Past the header, translating the title bar and contentImgDown by the scroll amount pins
        // them to the top of the screen. per falls from 1 at headerHeight toward 0 as t approaches
        // downOffset + content height - screen height.
        if (t > headerHeight) {
            float per = 1.0f - (float) (t - headerHeight)
                    / (downOffset + contentLayout.getHeight() - screenHeight);
            ViewHelper.setTranslationY(titleBar, t);
            contentImgDown.setVisibility(View.VISIBLE);
            ViewHelper.setTranslationY(contentImgDown, t);
            ViewHelper.setTranslationY(contentLayout, per * (downOffset));
        } else if (dragging || t == headerHeight) {
            contentImgDown.setVisibility(View.GONE);
            updateTitleState(t);
        } else {
            // A position inside the header that is reached while not dragging is forced to
            // headerHeight.
            scrollTo(0, headerHeight);
        }

    }

    private void updateTitleState(int t) {
        ViewHelper.setTranslationY(titleBar, t);
        // per goes from 0 at the top to 1 at headerHeight. For example, t 640 of 1280 gives 0.5:
        // the shake views are at half size, the title text is about 0xFF808080, and the bar is
        // half-opaque white.
        float per = (float) t / headerHeight;
        ViewHelper.setTranslationY(scaleTopLayout,t);
        ViewHelper.setScaleX(shakeOutView, 1-per);
        ViewHelper.setScaleY(shakeOutView, 1-per);
        ViewHelper.setScaleX(shakeView, 1-per);
        ViewHelper.setScaleY(shakeView, 1-per);
        ViewHelper.setTranslationY(contentLayout, (downOffset) * per);
        ViewHelper.setTranslationY(contentImgTop, (downOffset) * per);

        int textColor = blendColor(per, Integer.valueOf(0XFFFFFFFF),
                Integer.valueOf(0XFF000000));
        int barColor = blendColor(per, Integer.valueOf(0X00FFFFFF),
                Integer.valueOf(0XFFFFFFFF));
        titleText.setTextColor(textColor);
        titleBar.setBackgroundColor(barColor);
        // The icons switch only at exactly 0 or 1, so positions in between keep whichever icons
        // were set last.
        if(per==1f){
            backButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.back_gray), null,null,null);
            menuImageButton.setBackgroundResource(R.mipmap.welfare_fenxiang_gray);
            moreImgTop.setVisibility(View.INVISIBLE);
            moreImgDown.setVisibility(View.VISIBLE);
        }else if(per==0){
            moreImgDown.setVisibility(View.INVISIBLE);
            moreImgTop.setVisibility(View.VISIBLE);
            backButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.back), null,null,null);
            menuImageButton.setBackgroundResource(R.mipmap.welfare_fenxiang);
        }

    }
      /**
       * ObjectAnimator finds this setter by the property name "t", so the name and public
       * visibility must stay. Negative values also stretch the header.
       */
      public void setT(int value){
      scrollTo(0,value);
      if(value<0){
          applyPullOffset(value);
      }
  }


    /**
     * t is 0 or negative. For example, t = -60 makes the header 1340 tall and moves the content
     * down by 60. topLinear moves by -(-60/3)*2 = 40. Since per is negative, 1 - per enlarges the
     * shake views. Passing 0 restores every value.
     */
    private void applyPullOffset(int t) {
        scaleTopLayout.getLayoutParams().height = headerHeight - t;
        scaleTopLayout.requestLayout();
        float per = (float) t / headerHeight;
        ViewHelper.setTranslationY(contentLayout,-t);
        ViewHelper.setTranslationY(contentImgTop,-t);
        ViewHelper.setScaleX(shakeOutView, 1-per);
        ViewHelper.setScaleY(shakeOutView, 1-per);
        ViewHelper.setScaleX(shakeView, 1-per);
        ViewHelper.setScaleY(shakeView, 1-per);
        ViewHelper.setTranslationY(topLinear, -(t/3)*2);


    }

    /**
     * Each ARGB channel is interpolated linearly and truncated toward zero. For example, per 0.5
     * from 0xFFFFFFFF to 0xFF000000 gives 255 + (int)(-127.5) = 128 per color channel, which is
     * 0xFF808080.
     */
    private Integer blendColor(float per, Object sourceColor,
                               Integer destColor) {
        int sourA = ((Integer) sourceColor >> 24) & 0XFF;
        int sourR = ((Integer) sourceColor >> 16) & 0XFF;
        int sourG = ((Integer) sourceColor >> 8) & 0XFF;
        int sourB = ((Integer) sourceColor) & 0XFF;

        int destA = (destColor >> 24) & 0XFF;
        int destR = (destColor >> 16) & 0XFF;
        int destG = (destColor >> 8) & 0XFF;
        int destB = (destColor) & 0XFF;

        int a = sourA + (int) ((destA - sourA) * per);
        int r = sourR + (int) ((destR - sourR) * per);
        int g = sourG + (int) ((destG - sourG) * per);
        int b = sourB + (int) ((destB - sourB) * per);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * While status is Open, open() runs and animates to headerHeight; otherwise close() runs.
     * status is never written in this class.
     */
    public void toggle() {
        if (isOpen()) {
            open();
        } else {
            close();
        }
    }

    public boolean isOpen() {
        return status==Status.Open;
    }
    public void open(){
        // A call made while another animation is running is ignored.
        if(animator==null||!animator.isRunning()){
            animator=ObjectAnimator.ofInt(this, "t", new int[]{getScrollY(),headerHeight});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new OpenAnimListener(this));
            animator.setDuration(250);
            animator.start();
        }
    }


    public void close(){
        if(animator==null||!animator.isRunning()){
            // The keyframes go from the current scroll through a negative overshoot to 0. For
            // example, 440 goes to -200 (which stretches the header through setT) and then to 0.
            animator=ObjectAnimator.ofInt(this, "t",new int[]{getScrollY(),(int) (-getScrollY()/2.2f),0});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new CloseAnimListener(this));
            animator.setDuration(400);
            animator.start();
        }
    }

    private void setTitleStyle(int leftImage,int moreImage,int share_menu,int textColor){
        backButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftImage), null, null, null);
        titleBar.setBackgroundResource(R.color.white_alpha0);
        titleText.setTextColor(getResources().getColor(textColor));
        menuImageButton.setBackgroundResource(share_menu);
        menuImageButton.setVisibility(VISIBLE);
        // The cast requires menuImageButton's parent to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams params= (MarginLayoutParams) menuImageButton.getLayoutParams();
        params.rightMargin=(int)getResources().getDimension(R.dimen.padding20);
        menuImageButton.setLayoutParams(params);
    }
}
