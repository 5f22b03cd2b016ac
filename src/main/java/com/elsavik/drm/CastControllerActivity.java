package com.elsavik.drm;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The expanded controller of a cast session, opened from the cast notification and the mini
 * controller (see CastOptionsProvider).
 */
public class CastControllerActivity extends ExpandedControllerActivity {
}
