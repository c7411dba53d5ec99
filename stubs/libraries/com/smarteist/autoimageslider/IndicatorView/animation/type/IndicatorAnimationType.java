package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Stand-in for autoimageslider's indicator animations (not served here); the stand-in SliderView
 * moves its indicator without animating it.
 */
public enum IndicatorAnimationType {
    WORM
}
