/*
 * Stand-in for the part of ExoPlayer 2.14.2 that it lacks: the constructor
 * DefaultRenderersFactory(Context, DrmSessionManager, int) (removed in 2.11, when DRM moved to the media sources).
 * A function of the class's name in its package, so the app's constructor-style call resolves to it; it hands
 * on to the served 2.14.2 DefaultRenderersFactory(Context, int). The DRM session manager is not used by the
 * renderers in 2.14.2.
 */
@file:JvmName("DefaultRenderersFactoryDrm")
@file:Suppress("UNUSED_PARAMETER", "FunctionName")

package com.google.android.exoplayer2

import android.content.Context

import com.google.android.exoplayer2.drm.DrmSessionManager

fun DefaultRenderersFactory(
    context: Context,
    drmSessionManager: DrmSessionManager?,
    extensionRendererMode: Int
): DefaultRenderersFactory = DefaultRenderersFactory(context, extensionRendererMode)
