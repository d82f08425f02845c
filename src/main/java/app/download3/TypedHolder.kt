package app.download3

import android.content.ClipData
import android.content.Context
import android.os.Parcel
import android.os.IBinder
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.common.internal.TelemetryData
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.gms.internal.ads.oz
import com.google.android.material.behavior.SwipeDismissBehavior
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyActivity
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
import dagger.internal.Factory
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import java.util.concurrent.ThreadFactory

/** Holds a single value and acts on it in the way selected by [kind]. */
class TypedHolder(@JvmField val value: Any?, @JvmField val kind: Int) : OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, NodeVisitor, CornerSizeUnaryOperator, Encoder<Any>, x0.ContentInfoPlatform, r7.RemoteCall, Factory<Any?>, v4.ImageHeaderReader, AccessibilityViewCommand, Callback<Any?>, io.reactivex.functions.Function<Any?, Any?>, BiConsumer<Any?, Any?> {

    /**
     * Kind 17 holds the source's b field, cast to oz.
     */
    constructor(source: o0.e_2) : this(source.b as oz?, 17)

    /**
     * Kind 15 gets the scratch holder that peekId3Metadata reads headers into. Every other kind
     * gets a one-shot latch that onSuccess, n and e count down.
     * (n and e are onFailure and onCanceled.)
     */
    constructor(kind: Int) : this(if (kind == 15) ParsableByteArray(10) else CountDownLatch(1), kind)

    constructor(context: Context) : this(h1.l_2(context, 2), 2)

    /**
     * With no core threads and a SynchronousQueue, each task goes straight to an idle thread or a
     * new one. Idle threads exit after 60 seconds.
     */
    constructor(threadFactory: ThreadFactory) : this(ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 8)

    constructor(info: ContentInfo) : this(info, 14)

    /**
     * Big-endian, which agrees with b() taking its first byte as the high byte.
     */
    constructor(buffer: ByteBuffer) : this(buffer, 11) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    companion object {

        @JvmStatic
        fun wrap(value: Any?): TypedHolder {
            // Null is rejected here, so the casts of value in the methods never see null for kind
            // 10.
            if (value == null) {
                throw NullPointerException("instance cannot be null")
            }
            return TypedHolder(value, 10)
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TypedHolder {
            return TypedHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 16)
        }
    }

    /**
     * Text is appended verbatim for CDATA or when Element.p holds for the node's parent. Otherwise
     * its whitespace is normalised against what accum already holds.
     * (Element.p is jsoup's package-private preserveWhitespace over the parent and up to five of
     * its ancestors; TextNode.p(accum), also package-private, is accum ending in a space.)
     */
    override fun head(node: Node, depth: Int) {
        val accum = value as StringBuilder
        when (node) {
            is TextNode -> {
                val wholeText = node.wholeText
                if (!generateSequence(node.parentNode() as? Element) { it.parent() }.take(6).any { it.tag().preserveWhitespace() } && node !is CDataNode) {
                    StringUtil.appendNormalisedWhitespace(accum, wholeText, accum.endsWith(' '))
                } else {
                    accum.append(wholeText)
                }
            }
            is Element -> {
                // A block or br adds a separating space, but never at the start and not when
                // TextNode.p(accum) already holds.
                if ((accum.length > 0) && (node.isBlock || node.nameIs(("br"))) && !accum.endsWith(' ')) accum.append(' ')
            }
        }
    }

    /**
     * Copies the stream into the file through a pooled 64 KiB buffer. Any IOException makes it
     * return false and leaves a partly written file.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val `is` = data as InputStream
        val arrayPool = value as ArrayPool
        val buffer = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            val os1 = FileOutputStream(file)
            os = os1
            while (true) {
                val len = `is`.read(buffer)
                if (len == -1) {
                    break
                }
                os1.write(buffer, 0, len)
            }
            // Closing inside try makes a failed close count as a failed copy. os is kept so
            // finally still closes the stream when a write throws.
            os1.close()
            success = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", Log.DEBUG)
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (ignored: IOException) {
                    // ignored
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            arrayPool.put(buffer)
        }
        return success
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val activity = value as ProxyActivity
        // The body is a List of ProxyItem; an error status has none and keeps the current items.
        activity.proxyAdapter.items = response.body() as List<ProxyItem>? ?: activity.proxyAdapter.items
        activity.proxyAdapter.notifyDataSetChanged()
        ProxyActivity.showContent(activity)
    }

    override fun getSource(): Int {
        return (value as ContentInfo).source
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // A failed call keeps the current items and only switches back to content.
        ProxyActivity.showContent(value as ProxyActivity)
    }

    override fun get(): Any? {
        return value
    }

    override fun accept(t: Any?, u: Any?) {
        when (kind) {
            // Parcel layout: interface token, then 1 followed by the telemetry data, or 0 when it
            // is null.
            9 -> {
                val client = t as u7.c_2
                val completionSource = u as TaskCompletionSource<Any?>
                val service = client.service as u7.a_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                val telemetryData = value as TelemetryData?
                if (telemetryData == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    telemetryData.writeToParcel(parcel, 0)
                }
                // one-way binder call carrying the telemetry data
                try {
                    service.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
                } finally {
                    // The parcel is recycled even if transact throws. In that case the completion
                    // source is never set.
                    parcel.recycle()
                }
                // Completed right after the one-way call, without waiting for the other side.
                completionSource.trySetResult(null)
            }
            else -> (t as MutableMap<Any?, Any?>).put((value as io.reactivex.functions.Function<Any?, Any?>).apply(u!!), u)
        }
    }

    override fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    /**
     * Returns -1 once nothing remains, like a stream end. With 3 bytes left and length 8, it
     * copies 3 and returns 3.
     */
    override fun read(length: Int, buffer: ByteArray?): Int {
        val byteBuffer = value as ByteBuffer
        val count = minOf(length, byteBuffer.remaining())
        return if (count == 0) -1 else {
            byteBuffer.get(buffer, 0, count)
            count
        }
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    override fun skip(n: Long): Long {
        val byteBuffer = value as ByteBuffer
        // Clamped to what remains. Skipping 100 with 40 left moves 40 and returns 40.
        val count = minOf(byteBuffer.remaining().toLong(), n).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + count) // advance the position by the `count`
        return count.toLong()
    }

    override fun tail(node: Node, depth: Int) {
        if (node is Element) {
            val next = node.nextSibling()
            // A block followed by text or an inline element gets a trailing space unless
            // TextNode.p(accum) holds.
            if (node.isBlock && (next is TextNode || (next is Element && !next.tag().formatAsBlock()))) {
                val accum = value as StringBuilder
                if (!accum.endsWith(' ')) accum.append(' ')
            }
        }
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun getUInt16(): Int {
        // The left getUInt8() runs first, so it is the high byte. Bytes 0x12, 0x34 give
        // 0x1234 = 4660.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    override fun apply(t: Any): Any? {
        return when (kind) {
            19 -> {
                val args = (t as Array<Any?>?) ?: throw NullPointerException()
                // Exactly two arguments are required, so other sizes fail before calling the
                // function.
                if (args.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
                }
                val first = args[0]
                val second = args[1]
                (value as BiFunction<Any?, Any?, Any?>).apply(first!!, second!!)
            }
            else -> {
                val items = t as MutableList<Any?>
                // Sorts the list in place and returns the same list. A null comparator means
                // natural ordering.
                Collections.sort(items, value as Comparator<Any?>?)
                items
            }
        }
    }

    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun apply(size: CornerSize): CornerSize {
        // A q9.n_2 passes through unchanged. Any other size is wrapped with the negated l() of
        // value.
        // (q9.n_2 is RelativeCornerSize; l() is MaterialShapeDrawable's private stroke inset, for
        // which half the stroke width stands in.)
        return if (size is RelativeCornerSize) size else AdjustedCornerSize(-(value as MaterialShapeDrawable).strokeWidth / 2, size)
    }

    override fun getUInt8(): Short {
        val byteBuffer = value as ByteBuffer
        if (byteBuffer.remaining() < 1 ) throw v4.EndOfFileException()
        // Masked to an unsigned value from 0 to 255. An empty buffer throws v4.EndOfFileException.
        return (byteBuffer.get().toInt() and 0xFF).toShort()
    }

    override fun getFlags() = (value as ContentInfo).flags

    override fun getClip(): ClipData = (value as ContentInfo).clip

    override fun perform(child: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        if (!behavior.canSwipeDismissView(child)) {
            return false
        } else {
            val outOfScreenLeft = child.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val childWidth = child.width
            // Moves the child one full width sideways. For example, a child 300 wide with
            // swipeDirection 0 in left-to-right layout moves by +300. With layout direction 1, the
            // same swipeDirection moves it by -300.
            // SwipeDismissBehavior keeps its swipe direction package-private with no getter, so
            // its default, SWIPE_DIRECTION_ANY, stands in; that direction moves the child by +width.
            val swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY
            val targetLeft = if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && outOfScreenLeft || swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !outOfScreenLeft) -childWidth else childWidth
            child.offsetLeftAndRight(targetLeft)
            child.alpha = 0.0f
            behavior.listener?.onDismiss(child)
            return true
        }
    }

    /**
     * Peeks consecutive ID3 tags at the start of the input, decodes the first one
     * and leaves the peek position right after the last tag.
     */
    fun peekId3Metadata(input: ExtractorInput, framePredicate: Id3Decoder.FramePredicate?): Metadata? {
        // Each header is 10 bytes: the three-byte tag marker, three skipped bytes, then the frames
        // length. Only the first tag is decoded; later tags are skipped by length.
        val scratch = value as ParsableByteArray
        var metadata: Metadata? = null
        var peekedLength = 0
        while (true) {
            try {
                input.peekFully(scratch.data, 0, Id3Decoder.ID3_HEADER_LENGTH, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            if (scratch.readUnsignedInt24() != Id3Decoder.ID3_TAG) {
                break
            }
            scratch.skipBytes(3)
            val framesLength = scratch.readSynchSafeInt()
            // A frames length of 1000 gives a 1010-byte tag. Two such tags make peekedLength 2020.
            val tagLength = framesLength + Id3Decoder.ID3_HEADER_LENGTH
            if (metadata == null) {
                val tagData = ByteArray(tagLength)
                // The header already peeked is copied in, so the decoder sees the whole tag.
                System.arraycopy(scratch.data, 0, tagData, 0, Id3Decoder.ID3_HEADER_LENGTH)
                input.peekFully(tagData, Id3Decoder.ID3_HEADER_LENGTH, framesLength, false)
                metadata = Id3Decoder(framePredicate).decode(tagData, tagLength)
            } else {
                input.advancePeekPosition(framesLength, false)
            }
            peekedLength += tagLength
        }
        // The peek is rewound and re-advanced so it stops after the last full tag, not after the
        // header that failed the check.
        input.resetPeekPosition()
        input.advancePeekPosition(peekedLength, false)
        return metadata
    }

    override fun toString(): String {
        return when (kind) {
            14 -> {
                "ContentInfoCompat{${value.toString()}}"
            }
            else -> super.toString()
        }
    }
}
