/*
 * Supplies ExoPlayer's player notification with the current product's title, writer, chapter
 * title, cover image and tap action. PlayerNotificationManager calls the overrides while building
 * the notification, and each override reads the mutable product, chapter, context and sample
 * fields. The setters change those fields, so a change shows up the next time the manager asks for
 * content.
 */
package com.elsavik.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.elsavik.model.Chapter
import com.elsavik.model.Product
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.ui.main.activity.MainActivity

class DescriptionAdapter(
    private var context: Context,
    private var audioBook: Product?,
    private var chapter: Chapter?,
    private var isSample: Boolean = false,
):
    PlayerNotificationManager.MediaDescriptionAdapter
{
    override fun getCurrentContentTitle(player: Player): CharSequence {
        return audioBook?.name?: ""
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent?{
        // Sample playback never gets a tap action.
        if (isSample)
            return null
        // Only an exact, case-sensitive "Audio Book" class type gets an intent; every other
        // product returns null.
        if (audioBook?.classTypeName == "Audio Book") {
            val intent = Intent(context, MainActivity::class.java)
            // With both flags, an existing MainActivity in the task is brought forward and reused
            // instead of a new one being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("product", getAudioBook())
            intent.putExtra("chapter", getChapter())
            // The fixed request code plus FLAG_UPDATE_CURRENT makes every call reuse one
            // PendingIntent and replace its extras with the current product and chapter.
            return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return null
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        // Case-sensitive match against either label of the writer; with no match the notification
        // shows no content text.
        val author = audioBook?.productObjectAttribute?.firstOrNull {
             it?.valueName.equals(ProductObjectAttribute.AUTHOR_FA, false) || it?.valueName.equals(ProductObjectAttribute.AUTHOR_EN, false)
        }
        return author?.value

    }

    override fun getCurrentSubText(player: Player): CharSequence? {
        return chapter?.title
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        // Glide loads asynchronously, so this local is usually still null when returned.
        var bitmap : Bitmap? = null
        Glide.with(context)
            .asBitmap()
            .load((if ((audioBook?.productPicture?.size ?: 0) > 0) audioBook?.productPicture?.get(0)?.imageUrl else "")?:"")
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // you get the bitmap in resource
                    bitmap = resource
                    // Passing the bitmap to the callback lets the notification update once the
                    // load finishes.
                    callback.onBitmap(resource)
                }
            })
        // This is non-null only if the load completed before returning.
        return bitmap
    }

    // These accessors replace the state that the overrides read.
    fun getContext(): Context {
        return context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun getAudioBook(): Product? {
        return audioBook
    }

    fun setAudioBook(audioBook: Product?) {
        this.audioBook = audioBook
    }

    fun getChapter(): Chapter? {
        return chapter
    }

    fun setChapter(chapter: Chapter?) {
        this.chapter = chapter
    }

    fun isSample(): Boolean {
        return isSample
    }

    fun setSample(sample: Boolean) {
        isSample = sample
    }

}
