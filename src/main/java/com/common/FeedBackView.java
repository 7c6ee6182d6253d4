package com.common;

/** View side of the feedback screen (FeedBackActivity); it asks nothing of the view. */
public interface FeedBackView {
}
