package com.smarteist.autoimageslider;

/**
 * Stand-in for autoimageslider's page transforms (not served here); the stand-in SliderView
 * changes pages without a transform.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
