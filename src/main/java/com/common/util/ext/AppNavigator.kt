/*
 * Helpers for Coil and small maps. getImageLoader and enqueueInto fetch the context's Coil loader
 * and start a request into an ImageView. getStatusBarHeightId looks up a resource id by name, and
 * the two map helpers build one-entry maps.
 */
package com.common.util.ext

import android.content.Context
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

/**
 * Kotlin helpers that the other version's leaderboard called in their inlined form (the extra
 * String arguments are the parameter names Kotlin's null checks carried).
 */
object AppNavigator {
    /**
     * Returns Coil's loader for the view's context, so every call shares that context's loader.
     */
    @JvmStatic
    fun getImageLoader(view: View, name: String): ImageLoader = Coil.imageLoader(view.context)

    @JvmStatic
    fun enqueueInto(builder: ImageRequest.Builder, target: ImageView, loader: ImageLoader) {
        // Sets the target on the caller's builder, so the builder keeps that target after the
        // request is built and enqueued.
        loader.enqueue(builder.target(target).build())
    }

    /** The platform's dimension id name/type/pkg (e.g. status_bar_height), 0 when it has none. */
    @JvmStatic
    fun getStatusBarHeightId(
        view: View, viewName: String, context: Context, contextName: String, view2: View, view2Name: String,
        context2: Context, context2Name: String, name: String, type: String, pkg: String,
    ): Int = context.resources.getIdentifier(name, type, pkg)

    /** mapOf(key to value) after the null check of key (named keyName). */
    @JvmStatic
    fun paramMap(checked: String, keyName: String, key: String, value: String?) = linkedMapOf(key to value)

    /**
     * A LinkedHashMap with one entry; a null value is kept as an entry rather than being left out.
     */
    @JvmStatic
    fun singleParamMap(key: String, value: String?) = linkedMapOf(key to value)
}
